/*
 * Implements one click listener whose behaviour is picked by the integer kind. The three untyped
 * constructor values are cast to whatever that branch expects, so a caller must pair each kind
 * with matching objects or the cast throws ClassCastException. Five branches open a
 * DatePickerDialog with a lower bound of 1 January 1900 and an upper bound chosen per branch. The
 * other branches confirm an address deletion, submit a payment number, load store details, pin a
 * shortcut, append a keypad digit, or return the checked time periods to the caller.
 */
package app.click



import app.click.ClickDispatcher
import app.click.AddressAdapter as AddressItemHandler
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.PresenterAction
import app.listeners.DialogConfig
import app.biometric.ApiService
import app.biometric.RequestSigner
import app.binding.AddBindingBillBinding
import app.binding.PaymentNumberHolder
import app.binding.VoipBinding
import app.binding.DateItem
import app.callback.MultiCallback
import app.allatia.TimePeriodData
import app.allatia.TimePeriodItem
import app.common.ui.DateItem2
import app.common.ui.MultiCaptureCallback
import app.dialog.handlers.DismissListener
import app.dispatch3.DatePickerHandler
import app.formdata.AddressData
import app.galnoVik.DatePickerListener
import app.common.ui.DateItem2 as HelloDate
import app.ticket.widget.InputFieldView
import app.mapper.ResponseMapper
import com.google.android.material.textfield.TextInputEditText
import coupon.CouponCallbacks
import datepicker.DatePickerDialog
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.fragment.bill.ParameterFragment
import gov.alvavo.card.fragment.bill.PaymentNumberFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import schedulers.SchedulerProvider
import callbacks.ResultHandler
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import android.app.Activity

/**
 * kind is fixed at construction, so an instance always runs the same branch; any kind other than 0
 * to 9, negative values included, falls to the time-period branch.
 */
class ActivityClickListener(val first: Any, val second: Any, val third: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                // Logs the delete-address analytics event, then asks for confirmation. The
                // address's full text is inserted into the formatted message, and the dialog
                // receives a ClickDispatcher built with kind 0 and the same address, plus
                // DismissListener(17).
                val handler = first as AddressItemHandler
                handler.activity.getAnalytics().logEvent("personalProfile_address_delAdd", null)
                val r = second as Resources
                val title = r.getString(2131952029)
                val msg = String.format(r.getString(2131952025), (third as AddressData).fullAddress())
                handler.activity.showInputDialog(title, msg, 2131231115, ClickDispatcher(handler, 0, third), DismissListener(17), handler.activity.getString(2131951944), handler.activity.getString(2131953096))
            }

            1 -> {
                GregorianCalendar(1980, 0, 1)
                // earliest selectable date
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val context = (first as ParameterFragment).requireContext()
                val callback = MultiCallback(8, third as InputFieldView)
                // Max and default date are both built from only the year, month and day of the
                // passed Calendar, dropping its time of day, so the picker opens on that day and
                // cannot move past it.
                val calendar = second as Calendar
                val maxDate = GregorianCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                val defaultDate = GregorianCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                // Throws only if the upper bound is not after 1 January 1900; a Calendar of 15
                // March 2024 passes, while 1 January 1900 or anything earlier throws.
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }
                // The chosen year, month and day go unchanged to MultiCallback, with a null view.
                DatePickerDialog(context, { y, m, d -> callback.onDateSet(null, y, m, d) }, defaultDate, minDate, maxDate).show()
            }

            2 -> {
                val number = (first as PaymentNumberHolder).inputView.getBinding().editText.text.toString()
                val fragment = second as PaymentNumberFragment
                // An empty entry shows a message dialog whose text is a resource string, a space
                // and the name passed as third, and nothing is submitted.
                if (number.isEmpty()) {
                    fragment.showMessageDialog(DialogConfig(fragment.getString(2131953563), fragment.getString(2131952891) + " " + (third as String)))
                } else {
                    // Logs payment_submit with the item name. It then builds a signed query bundle
                    // from the presenter item's id and the typed number and passes it to the
                    // view's onRestore. The !! throws if the presenter has no item.
                    val mFBundle = Bundle()
                    mFBundle.putString("item", fragment.paymentItem.itemName)
                    fragment.getBaseActivity().logEvent("payment_submit", mFBundle)
                    val p = fragment.presenter
                    val item = p.item as PaymentItem?
                    val b = RequestSigner.buildQueryBundle(item!!.itemId.toString(), number)
                    (p.view.onRestore(b))
                }
            }

            3 -> {
                val presenter = (first as CouponsMapFragment).presenter
                val item = second as StoreDetailsItem
                val id = third as String
                // Shows loading before the detail request for this store's code and the given id
                // is built.
                presenter.selectorView.showLoading()
                val code = item.code
                val repository = presenter.repository
                val request = (repository.api as ApiService).requestStoreDetail(code, id)
                // The request is wrapped with the main-thread scheduler and subscribed on
                // ResponseMapper.io. It is then chained with PresenterAction(19) and given
                // ResultHandler(20) and the shared coupon error consumer.
                val scheduled = rxstub.SingleOp(request, 0, SchedulerProvider.mainThread())
                    .subscribeOn(ResponseMapper.io)
                val observer = rxstub.SingleOp(scheduled, 3, PresenterAction(19, presenter))
                    .d(ResultHandler(20, presenter), CouponCallbacks.errorConsumer)
                // The resulting subscription is kept in the presenter's selectorDisposables.
                presenter.selectorDisposables.add(observer)
            }

            4 -> {
                // sdfc holds the current moment; only its year, month and day become the upper
                // bound, so today is the latest selectable date.
                val sdfb: Date = Date()
                val sdfc = Calendar.getInstance()
                sdfc.time = sdfb
                val activity = first as AddBindingBillActivity
                val k = activity.datePickerDialog
                // A picker that is still showing is dismissed first, so a second tap does not
                // leave the earlier dialog open.
                if (k != null && k.isShowing) {
                    activity.datePickerDialog?.dismiss()
                }
                GregorianCalendar(1980, 0, 1)
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val handler = DatePickerHandler(activity, second as AddBindingBillBinding, third as FieldsItem, 8)
                val maxDate = GregorianCalendar(sdfc.get(Calendar.YEAR), sdfc.get(Calendar.MONTH), sdfc.get(Calendar.DAY_OF_MONTH))
                val selected = activity.selectedDate
                // The dialog opens on the activity's selectedDate, not on today.
                val defaultDate = GregorianCalendar(selected.year, selected.month, selected.day)
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }
                val dialog = DatePickerDialog(activity, handler, defaultDate, minDate, maxDate)
                // Stored before show so the next tap can find and dismiss it.
                activity.datePickerDialog = dialog
                dialog.show()
            }

            5 -> {
                // The shortcut id is a fixed prefix plus the user's account, so each account gets
                // its own id; tapping the shortcut fires ACTION_VIEW on the URI passed as second.
                val shortcutManager = (first as ShortcutSettingActivity).getSystemService(ShortcutManager::class.java)
                val uri = Uri.parse(second as String)
                val p1 = ShortcutInfo.Builder(first, "googlePass" + (third as User).account)
                    .setShortLabel(first.getString(2131953320))
                    .setLongLabel(first.getString(2131953320))
                    .setIcon(Icon.createWithResource(first, 2131231200))
                    .setIntent(Intent(Intent.ACTION_VIEW, uri))
                    .build()
                // Asks the launcher to pin it. The intent from createShortcutResultIntent is
                // wrapped in an immutable broadcast PendingIntent with request code 0, and its
                // sender is invoked once pinning succeeds.
                shortcutManager.requestPinShortcut(p1, PendingIntent.getBroadcast(first, 0, shortcutManager.createShortcutResultIntent(p1), PendingIntent.FLAG_IMMUTABLE).intentSender)
            }

            6 -> {
                // Same pattern as kind 4, with today as the upper bound. The opening date comes
                // from the DateItem2, and the chosen day goes to DatePickerHandler(activity, date,
                // text, 9).
                val sdfa = Date()
                val sdfb = Calendar.getInstance()
                sdfb.time = sdfa
                GregorianCalendar(1980, 0, 1)
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val text = third as TextInputEditText
                val activity = first as IdCardDataEditActivity
                val date = second as DateItem2
                val handler = DatePickerHandler(activity, date, text, 9)
                val maxDate = GregorianCalendar(sdfb.get(Calendar.YEAR), sdfb.get(Calendar.MONTH), sdfb.get(Calendar.DAY_OF_MONTH))
                val defaultDate = GregorianCalendar(date.year, date.month, date.day)
                if (activity == null) {
                    throw IllegalArgumentException("Context must not be null")
                }
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }
                DatePickerDialog(activity, handler, defaultDate, minDate, maxDate).show()
            }

            7 -> {
                // Like kind 6 but on the upgrade edit screen: the DateItem supplies the opening
                // date, and MultiCaptureCallback(date, 6, text) receives the chosen day.
                val sdfa = Date()
                val sdfb = Calendar.getInstance()
                sdfb.time = sdfa
                GregorianCalendar(1980, 0, 1)
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val text = third as TextInputEditText
                val date = second as DateItem
                val callback = MultiCaptureCallback(date, 6, text)
                val maxDate = GregorianCalendar(sdfb.get(Calendar.YEAR), sdfb.get(Calendar.MONTH), sdfb.get(Calendar.DAY_OF_MONTH))
                val defaultDate = GregorianCalendar(date.year, date.month, date.day)
                val activity = first as IdCardUpgradeDataEditActivity
                if (activity == null) {
                    throw IllegalArgumentException("Context must not be null")
                }
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }
                DatePickerDialog(activity, callback, defaultDate, minDate, maxDate).show()
            }

            // Appends the clicked view's tag to lastAction, shows the whole string, and shows it
            // reversed in the second view; lastAction "12" with tag "3" gives "123" and "321". A
            // null tag appends the text null.
            8 -> {
                (first as VoipActivity).lastAction += ((second as ConstraintLayout).tag)
                (third as VoipBinding).numberView.setText(first.lastAction)
                third.reversedNumberView.setText(StringBuilder(first.lastAction).reverse().toString())
            }

            9 -> {
                GregorianCalendar(1980, 0, 1)
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                val textView = third as TextView
                val date = second as HelloDate
                val listener = DatePickerListener(date, textView, 0)
                val activity = first as GalnoVikCaseDateSearchActivity
                // The upper bound is the activity's endDate, so the picked date cannot be later
                // than it. An endDate of 1 January 1900 or earlier makes the check below throw.
                val endDate = activity.endDate
                val maxDate = GregorianCalendar(endDate.year, endDate.month, endDate.day)
                val defaultDate = GregorianCalendar(date.year, date.month, date.day)
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }
                DatePickerDialog(activity, listener, defaultDate, minDate, maxDate).show()
            }

            else -> {
                // Looks for any checked item; if none is checked, the click does nothing and the
                // screen stays open.
                var sb2 = null as TimePeriodItem?
                for (item in (first as SelectTimePeriodActivity).adapter.items) {
                    if (item.check) {
                        sb2 = item
                        break
                    }
                }
                if (sb2 != null) {
                    val intent = Intent()
                    val bundle = Bundle()
                    // Collects every checked item in adapter order, so several checked periods all
                    // go back together.
                    val list : ArrayList<TimePeriodItem> = ArrayList()
                    for (item in first.adapter.items) {
                        if (item.check) {
                            list.add(item)
                        }
                    }
                    val selectedPeriod = TimePeriodData(list, 0, 0)
                    // Hour and minute are read from the IntRef holders at click time, so any
                    // changes made to them before the click are included.
                    selectedPeriod.hour = (second as Ref.IntRef).element
                    selectedPeriod.min = (third as Ref.IntRef).element
                    // The parcel goes back under selectedData with RESULT_OK, and then the
                    // activity finishes.
                    bundle.putParcelable("selectedData", selectedPeriod)
                    intent.putExtras(bundle)
                    first.setResult(Activity.RESULT_OK, intent)
                    first.finish()
                }
            }

        }
    }

}
