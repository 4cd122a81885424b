/*
 * Routes taps from many list rows, dialogs, fragments and activities through one listener class
 * that picks its behavior from an integer action code. Each creator of a ClickActionListener
 * passes the object that owns the behavior as target, the code, and an extra value as argument,
 * and onClick casts both to the types its branch expects. Codes 0 to 8 push the tapped item into a
 * reactive subject held by an adapter, so subscribers to that subject handle it. The other codes
 * act directly: they check a dialog code, toggle views, launch screens or a date picker with
 * extras, or open a map confirmation. Any code outside 0 to 28 reaches the last branch.
 */
package app.allatia






import app.allatia.CaseListAdapter
import app.allatia.SubCategoryAdapter
import app.allatia.MixedListAdapter
import app.allatia.SelectTypeData
import app.allatia.CategoryAdapter
import android.widget.TextView
import android.widget.EditText
import android.app.Dialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import gov.alvavo.card.R
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.activity.bill.QueryHospitalPaymentActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.CheckResidentAddressActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.galnovik.DisasterReportCaseItem
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.MessageFragment
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import gov.alvavo.card.fragment.card.SwipeCardFragment
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.promo.PassStoreDetailsFragment
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment
import gov.alvavo.card.fragment.service.ht.DisasterReportListFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment
import gov.alvavo.card.mvp.presenter.PayPresenter
import gov.alvavo.card.service.data.ServiceArea

import app.binding.AppBarBinding
import app.binding.CaseItemBinding
import app.binding.ExpandableRowBinding
import gov.alvavo.card.databinding.FragmentMessageListBinding as FragmentMessageBinding
import app.binding.PaymentInputBinding
import app.binding.ScanButtonBinding
import app.binding.TypeTabBinding2
import app.biometric.TextFormatter
import app.click.BillSelectAdapter
import app.click.ClickDispatcher
import dialog.DialogUtils
import app.dialog.handlers.DismissListener
import app.dispatch3.CallbackDispatcher
import app.formdata.AddressData
import app.formdata.AnnounceItem
import app.listeners.DialogConfig
import logging.LoggerHolder
import datepicker.DatePickerDialog
import app.service.adapters.AvailableServicesAdapter
import app.ui.dialog.RandomCodeDialog
import app.ui.main.MultiTypeAdapter
import app.util.ResourceUtils

import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.GregorianCalendar
import java.util.Objects

import kotlin.math.abs

/**
 * Target and argument are untyped, so only the callers keep each code matched to its target and
 * argument types. A mismatched pair fails with ClassCastException when the view is tapped, not
 * when the listener is built.
 */
class ClickActionListener(val target: Any?, val actionType: Int, val argument: Any?): View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // Codes 0 to 8 do no work of their own. Each pushes the bound item into the subject of
            // the adapter that created the listener, and whatever subscribed to that subject
            // decides what the tap means.
            0 -> (target as DisasterReportAdapter).clickSubject.onNext(argument as DisasterReportCaseItem)
            1 -> (target as CaseListAdapter).clickSubject.onNext(argument as MyCaseItem)
            2 -> (target as MixedListAdapter).clickSubject.onNext(argument as AnnounceItem)
            3 -> (target as MixedListAdapter).clickSubject.onNext(argument as GalnoVikType)
            // Only the first element of the SelectTypeData items is emitted, so an empty list
            // throws IndexOutOfBoundsException at tap time.
            4 -> (target as CategoryAdapter).itemSubject.onNext((argument as SelectTypeData).items[0])
            5 -> (target as SubCategoryAdapter).clickSubject.onNext(argument as GalnoVikType)
            // The adapter's listener is forced non-null, so a tap before a listener is set throws.
            // The service is shown with the CATEGORY_SERVICE area and null as the third argument.
            6 -> (target as AvailableServicesAdapter).listener!!.showServiceArea(argument as TPServiceInfo, ServiceArea.CATEGORY_SERVICE, null)
            7 -> (target as MultiTypeAdapter).subject.onNext(argument as SubscriptionMsg)
            8 -> (target as BillSelectAdapter).selectSubject.onNext(argument as AddressData)
            9 -> { // RandomCodeDialog onClick
                val dialog = target as RandomCodeDialog
                // The typed text is compared as a string with the code on screen, so leading zeros
                // count: "123" does not match "0123". On a match the confirmed flag is set before
                // dismiss, so anything reading it on dismissal sees true. On a mismatch the new
                // code is formatted with %04d and cut to four characters: a random value of 42
                // becomes 0042, and 9876543 becomes 9876.
                if ((dialog.inputField as EditText).text.toString() == dialog.code) {
                    dialog.confirmed = true
                    (dialog.dialog as Dialog).dismiss()
                } else {
                    // wrong code: show a new random four-digit code and clear the input
                    (dialog.codeView as TextView).text = Formatter().format("%04d", abs(SecureRandom().apply { nextBytes(generateSeed(8)) }.nextInt())).toString().substring(0, 4).also { dialog.code = it }
                    (dialog.inputField as EditText).setText("")
                    // The message is read through the dialog's activity, but the toast is shown
                    // with the argument cast to Activity, so callers of code 9 must pass an
                    // Activity as argument.
                    val str_dialog_incorrect_cant_auth_again : String = (dialog.activity as Activity).getString(R.string.dialog_incorrect_cant_auth_again)
                    Toast.makeText(argument as Activity, str_dialog_incorrect_cant_auth_again, Toast.LENGTH_SHORT).show()
                }
            }
            10 -> { // MessageFragment onClick
                (target as MessageFragment).also {
                    // The fragment flag is cleared first, then the parent view's edit mode. Only
                    // then does exitEditMode run with the message list binding passed as argument.
                    it.editMode = false
                    it.parentView.setEditMode(false)
                    it.exitEditMode(argument as FragmentMessageBinding)
                }
            } // MessageFragment onClick
            11 -> { // PaymentInstrumentFragment
                val paymentInstrumentFragment = argument as PaymentInstrumentFragment
                val editText = (target as PaymentInputBinding).inputText
                // A non-empty input starts the agreement lookup with the typed text and true. Null
                // or empty text instead opens an input dialog whose message joins the choose-title
                // string and the ID card title with one space.
                if (editText.text != null && editText.text.length > 0) paymentInstrumentFragment.presenter.also { it.loadAgreement(editText.text.toString(), true) }
                else paymentInstrumentFragment.also { it.showInputDialog(DialogConfig(message = "${it.getString(R.string._payconfirm_choose_title)} ${it.getString(R.string.title_idcard)}")) }
            }
            // Disables the scan button and sets the fragment's isPaused flag. This branch does not
            // revert either one.
            12 -> { // ScanTaxBarcodeFragment onClick
                (target as ScanButtonBinding).scanButton.setEnabled(false)
                (argument as ScanTaxBarcodeFragment).isPaused = true
            }
            13 -> { // SwipeCardFragment onClick
                (target as SwipeCardFragment).also { fragment ->
                    // throws when the presenter was never initialized
                    fragment.presenter
                    // The argument string is parsed as a URI and opened with ACTION_VIEW.
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // it.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(argument as String)))
                }
            }
            // The argument is appended to a geo query with a 0,0 origin, so a store text X yields
            // geo:0,0?q=X. The intent is pinned to a single maps package.
            14 -> { // CouponStoreDetailsFragment onClick
                ("geo:0,0?q=" + argument as String?).also { geo ->
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo)).setPackage("com.google.android.apps.maps")
                    // resolveActivity returns null when that package is missing or cannot handle
                    // the URI. In that case only an informational dialog appears and nothing is
                    // started.
                    if (intent.resolveActivity((target as CouponStoreDetailsFragment).requireActivity().getPackageManager()) != null) target.run {
                        // The intent is not started here. It is handed to a ClickDispatcher with
                        // code 1 alongside a DismissListener with code 4, so whether the maps app
                        // opens depends on the user's choice in the confirmation dialog.
                        showConfirmDialog(getString(R.string._dialog_coupon_navigation_leave_tiltle), getString(R.string._dialog_coupon_navigation_leave_message), R.drawable.ic_icon_close, ClickDispatcher(intent, 1, this), DismissListener(4), getString(R.string._general_str_ok), getString(R.string._general_str_cancel))
                    }
                    else target.run {
                        DialogUtils.showDialog(this, getString(R.string._dialog_googleMap_missing_tiltle), getString(R.string._dialog_googleMap_missing_tiltle), R.drawable.ic_icon_close)
                    }
                }
            }
            // Here target is the intent itself, and the fragment passed as argument only supplies
            // startActivity.
            15 -> { // CouponsMapFragment
                (target as Intent).also { intent ->
                    // intents that grant URI permissions are not started
                    if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) (argument as CouponsMapFragment).startActivity(intent)
                }
            }
            // Follows the same flow as code 14, but the confirmation uses ClickDispatcher code 2
            // and DismissListener code 6.
            16 -> { // PassStoreDetailsFragment onClick
                ("geo:0,0?q=" + argument as String?).also { geo ->
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo)).setPackage("com.google.android.apps.maps")
                    val logger = LoggerHolder.logger
                    Objects.toString(intent.resolveActivity((target as PassStoreDetailsFragment).requireActivity().getPackageManager()))
                    logger.i()
                    if (intent.resolveActivity(target.requireActivity().getPackageManager()) != null) target.run {
                        showConfirmDialog(getString(R.string._dialog_coupon_navigation_leave_tiltle), getString(R.string._dialog_coupon_navigation_leave_message), R.drawable.ic_icon_close, ClickDispatcher(intent, 2, this), DismissListener(6), getString(R.string._general_str_ok), getString(R.string._general_str_cancel))
                    }
                    else target.run {
                        DialogUtils.showDialog(this, getString(R.string._dialog_googleMap_missing_tiltle), getString(R.string._dialog_googleMap_missing_tiltle), R.drawable.ic_icon_close)
                    }
                }
            }
            17 -> {//CaseDetailsFragment onClick
                (target as CaseDetailsFragment).also { fragment ->
                    if (fragment.firstLoad) {
                        (argument as CaseItemBinding).passwordToggle.setImageDrawable(ResourceUtils.getDrawable(fragment.resources, R.drawable.show_password))
                        // firstLoad acts as the reveal toggle. While it is true, a tap shows the
                        // plain decrypted password with the show icon and marks the text selected.
                        argument.passwordText.also { it.text = fragment.decryptionPassword }.setSelected(true)
                    }
                    else {
                        (argument as CaseItemBinding).passwordToggle.setImageDrawable(ResourceUtils.getDrawable(fragment.resources, R.drawable.hide_password))
                        // Otherwise the password is shown through TextFormatter.mask with the hide
                        // icon, and the text is deselected.
                        argument.passwordText.also { it.text = TextFormatter.mask(fragment.decryptionPassword) }.setSelected(false)
                    }
                    // The flag flips only after the views are updated, so successive taps
                    // alternate between reveal and mask.
                    fragment.firstLoad = fragment.firstLoad.not()
                }
            }
            // Opens the date search screen through the fragment's result launcher, so the chosen
            // range comes back to that launcher's callback. The slide animation is applied on the
            // host activity passed as argument.
            18 -> { // DisasterReportListFragment
                (target as DisasterReportListFragment).also { fragment -> fragment.dateSearchLauncher.launch(
                    Intent(fragment.requireActivity(), GalnoVikCaseDateSearchActivity::class.java).apply {
                        // Codes 18 and 19 use the same extra keys, startTime and endTime. This
                        // fragment fills them from its startDate and endDate fields.
                        putExtra("startTime", fragment.startDate)
                        putExtra("endTime", fragment.endDate)
                    })
                }
                (argument as GalnoVikHomepageActivity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            // Follows the same flow as code 18, taking the range from this fragment's startTime
            // and endTime fields.
            19 -> { // GalnoVikCaseListFragment
                (target as GalnoVikCaseListFragment).also { fragment -> fragment.dateSearchLauncher.launch(
                    Intent(fragment.requireActivity(), GalnoVikCaseDateSearchActivity::class.java).apply {
                        putExtra("startTime", fragment.startTime)
                        putExtra("endTime", fragment.endTime)
                    })
                }
                (argument as GalnoVikHomepageActivity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            20 -> { // GalnoVikCaseReportFragment
                // The intent is built from the fragment's activity but started from the activity
                // passed as argument. accountData is forced non-null, so a missing account throws
                // NullPointerException before any screen opens.
                val intent = Intent((target as GalnoVikCaseReportFragment).requireActivity(), SelectGalnoVikCaseActivity::class.java)
                (argument as GalnoVikHomepageActivity).also { activity ->
                    intent.putExtra("accountData", activity.presenter.accountData!!)
                    activity.startActivity(intent)
                    // The transition call comes right after startActivity, because
                    // overridePendingTransition applies to the transition just requested.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            21 -> BannerClicks.b(target as BannerAdapter<*, *>, argument as RecyclerView.ViewHolder, view)
            // The ignore event is logged first. The news id is then recorded so this notice is not
            // shown again.
            22 -> { // MainActivity
                (target as MainActivity).getAnalytics().logEvent("signin_notice_ignore", null)
                (target.getPresenter() as PayPresenter).also { presenter ->
                    (argument as NewsDataItem).apply {
                        // The id goes into the presenter's in-memory set first, so a repeated id
                        // adds nothing. The whole set is then stored under the key emNews.
                        presenter.neverShowEmNews.also { it.add(id) }
                        // apply() commits the edit in memory at once and writes it to disk
                        // asynchronously.
                        presenter.preferences.edit().putStringSet("emNews", presenter.neverShowEmNews).apply()
                    }
                }
            }
            // Follows the same flow as code 14, but target is the query text and the activity is
            // the argument. The confirmation uses ClickDispatcher code 10 and DismissListener code
            // 11.
            23 -> { // NewsDetailActivity
                ("geo:0,0?q=" + (target as String)).also { geo ->
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo)).setPackage("com.google.android.apps.maps")
                    if (intent.resolveActivity((argument as NewsDetailActivity).packageManager) != null) argument.run {
                        showConfirmDialog(getString(R.string._dialog_coupon_navigation_leave_tiltle), getString(R.string._dialog_coupon_navigation_leave_message), R.drawable.ic_icon_close, ClickDispatcher(intent, 10, this), DismissListener(11), getString(R.string._general_str_ok), getString(R.string._general_str_cancel))
                    }
                    else argument.run {
                        // Unlike codes 14 and 16, this missing-map dialog uses
                        // googlemap_dialog_title as its title.
                        DialogUtils.showDialog(this, getString(R.string.googlemap_dialog_title), getString(R.string._dialog_googleMap_missing_tiltle), R.drawable.ic_icon_close)
                    }
                }
            }
            24 -> { // PayTaipeiPaymentDetailsActivity
                val paymentDetailsActivity = argument as PayTaipeiPaymentDetailsActivity
                val binding = target as ExpandableRowBinding
                // Only GONE counts as collapsed. A GONE detail layout expands with arrow_open, and
                // any other state collapses to GONE with arrow_close, so each tap flips the row.
                if (binding.detailLayout.visibility == View.GONE) {
                    binding.arrowImage.setImageDrawable(ResourceUtils.getDrawable(paymentDetailsActivity.resources, R.drawable.arrow_open))
                    binding.detailLayout.setVisibility(View.VISIBLE)
                }
                else {
                    binding.arrowImage.setImageDrawable(ResourceUtils.getDrawable(paymentDetailsActivity.resources, R.drawable.arrow_close))
                    binding.detailLayout.setVisibility(View.GONE)
                }
            }
            25 -> { // QueryHospitalPaymentActivity
                val today = Calendar.getInstance().apply { time = Date() }
                GregorianCalendar(1980, 0, 1)
                // The lower bound is the first day of 1900. GregorianCalendar months are
                // zero-based, so 0 means January.
                val minDate = GregorianCalendar(1900, 0, 1)
                GregorianCalendar(2100, 0, 1)
                (target as QueryHospitalPaymentActivity).run {
                    // The callback is built with code 22 and the tab binding from argument, and it
                    // is handed to the picker.
                    val callback = CallbackDispatcher(this, 22, argument as TypeTabBinding2)
                    // Only the year, month and day of now are kept, so the upper bound is today at
                    // midnight and no later day can be picked.
                    val maxDate = GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                    val selected = GregorianCalendar(selectedDate.year, selectedDate.month, selectedDate.day)
                    // This guard throws only when today falls on or before the 1900 lower bound.
                    if (maxDate.time.time <= minDate.time.time) {
                        throw IllegalArgumentException("Max date is not after Min date")
                    }
                    DatePickerDialog(this, callback, selected, minDate, maxDate).show()
                }
            }
            // Opens the library card application with the user as an extra. It then applies the
            // slide transition and calls finishPage, in that order.
            26 -> (target as CheckResidentAddressActivity).also { activity ->
                activity.startActivity(Intent(activity, ApplyLibraryCardActivity::class.java).apply {
                    putExtra("user", (argument as User))
                })
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finishPage()
            }
            // Here the argument is the activity and the target is the URL string, which is opened
            // with ACTION_VIEW.
            27 -> ((argument as TaipeiCardInfoActivity).also { activity ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target as String)))
            })
            // Opens shortcut settings, then hides the shortcut badge in the app bar binding passed
            // as argument.
            28 -> ((target as TaipeiPassActivity).also { activity ->
                activity.startActivity(Intent(activity, ShortcutSettingActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                (argument as AppBarBinding).shortcutBadge.visibility = View.GONE
            })
            else -> { // TaipeiPointInfoActivity onClick
                // When an EasyCardInfo is given, it goes into the bundle under easyCardInfo and
                // the edit screen opens. A null target opens the bind screen, whose bundle stays
                // empty.
                val bundle = Bundle()
                (target as EasyCardInfo?).also { easyCardInfo ->
                    (argument as TaipeiPointInfoActivity).also { activity ->
                        val intent = if (easyCardInfo != null) {
                            bundle.putParcelable("easyCardInfo", easyCardInfo)
                            Intent(activity, EditEasyCardActivity::class.java)
                        } else {
                            Intent(activity, BindEasyCardActivity::class.java)
                        }
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            }
        }
    }
}
