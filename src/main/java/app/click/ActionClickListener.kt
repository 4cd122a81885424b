/*
 * Dispatches a click to one of thirty branches chosen by the integer action code, after casting
 * the stored target to the type that branch expects. Codes 0 to 28 each have their own branch, and
 * any other value falls to the else branch. The branches toggle a checkbox, dismiss dialogs,
 * finish or back out of screens, start activities with a transition, show dialogs, or validate a
 * form and submit it. The target must match the type the action expects, or the cast throws
 * ClassCastException at click time. The companion invoke builds a separate listener that dismisses
 * a dialog before forwarding the click to a holder's optionClickListener.
 */
package app.click

import android.app.Dialog
import app.ui.MultiRoleHolder
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.dispatch3.DialogBuilder
import app.binding.ItemBinding
import app.coupon.ActivityPassDialogListener
import app.agreement.IntentHandlerView
import app.bill.ActivityStateObserver
import app.dialog.handlers.DismissListener
import app.listeners.DialogConfig
import app.biometric.RequestSigner
import app.compat.PermissionChecker
import dialog.DialogUtils
import app.textfield.ClearTextEndIconDelegate
import app.textfield.DropdownController
import app.textfield.PasswordToggler
import logging.LoggerHolder
import com.google.android.material.datepicker.HeaderToggleState
import gov.alvavo.card.activity.AppIntroActivity
import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.ShowQRCodeDataActivity
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.BindingBillSettingActivity
import gov.alvavo.card.activity.bill.DeleteBindingBillActivity
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.PaymentRecordsActivity
import gov.alvavo.card.activity.bill.QueryMansionPaymentActivity
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryTuitionActivity
import gov.alvavo.card.activity.coupon.CouponMapActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.fragment.bill.InputPaymentNoDialogFragment
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import gov.alvavo.card.fragment.bill.ParameterFragment
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import gov.alvavo.card.fragment.coupon.ActivityPassFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.service.ht.DisasterReportListFragment
import gov.alvavo.card.mvp.presenter.DialogClickHandler

import java.util.ArrayList
import java.util.HashMap

// Shared click listener; [action] selects the handler to run against [target].
class ActionClickListener(val action: Int, val target: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // BillSelectAdapter binds this action to each row root in selection mode. A tap
                // anywhere on the row flips the checkbox, which then fires the
                // CheckChangeDispatcher set on that box.
                val itemBinding = target as ItemBinding
                itemBinding.checkBox.setChecked(!itemBinding.checkBox.isChecked());
            }
            1 -> {
                (target as InputPaymentNoDialogFragment).dismissDialog()
            }
            2 -> {
                val myBindingBillListFragment = target as MyBindingBillListFragment
                myBindingBillListFragment.logEvent("payment_set_addbill", null)
                myBindingBillListFragment.startActivity(Intent(myBindingBillListFragment.getHostActivity(), AddBindingBillActivity::class.java))
                // Called right after startActivity so that this pair of animation resources
                // applies to the transition just started; the same pair is used by the other
                // branches that open screens.
                myBindingBillListFragment.getHostActivity().overridePendingTransition(2130772031, 2130772032)
            }
            3 -> {
                val parameterFragment = target as ParameterFragment
                val paramMap = parameterFragment.fieldViewMap
                // Keeps only the entries whose TextView text is empty. Every value in fieldViewMap
                // must be a TextView, or the cast throws. Kotlin's filter returns a LinkedHashMap,
                // so the source map's iteration order is kept.
                val adjMap = paramMap.filter {
                    TextUtils.isEmpty((it.value as TextView).text)
                }
                if (!adjMap.isEmpty()) {
                    // Focus the first empty field and tell the user it is required
                    val firstField = adjMap.keys.first()
                    val firstView = adjMap.get(firstField)
                    firstView!!.requestFocus()
                    val title = parameterFragment.getString(2131953563)
                    val errorMessage =
                        parameterFragment.getString(2131952891) + " " + (firstField as app.formdata.Fields).fieldName
                    parameterFragment.showDialog(DialogConfig(title, errorMessage))
                } else {
                    // Reached only when no field is empty; the analytics event carries the payment
                    // item's name under the key "item".
                    val bundle = Bundle()
                    val paymentItem = parameterFragment.paymentItem
                    bundle.putString("item", paymentItem.itemName)
                    parameterFragment.getBaseActivity().logEvent("payment_submit", bundle)
                    val presenter = parameterFragment.presenter
                    val hashMap = parameterFragment.fieldViewMap
                    // Builds a map with the same keys and each field's current text as a String;
                    // mapValues also returns a LinkedHashMap, which is why the cast to HashMap
                    // below succeeds.
                    val fieldValues = hashMap.mapValues {
                        (it.value as TextView).text.toString()
                    }
                    LoggerHolder.logger.debug(fieldValues.toString())
                    // The item id comes from the presenter, not the fragment, and the !! throws
                    // NullPointerException if presenter.item is null. The signed request goes to
                    // the presenter's owner through onRestore.
                    val subscriptionRequest = RequestSigner.instance.buildFromMap(
                        (presenter.item as PaymentItem?)!!.itemId.toString(),
                        "1",
                        fieldValues as HashMap<app.formdata.Fields, String>)
                    (presenter.owner as IntentHandlerView).onRestore(subscriptionRequest)
                }
            }
            4 -> {
                val paymentScanFragment = target as PaymentScanFragment
                paymentScanFragment.logEvent("payment_scan_qrcode_directions", null)
                // The directions dialog gets an image in its content view and fixed caption text,
                // and it can be cancelled; only the content and secondary views are cast, so the
                // binding must hold an ImageView and a TextView there.
                val builder = DialogBuilder(paymentScanFragment.getHostContext())
                (builder.binding.contentView as ImageView).setImageResource(2131231481)
                builder.cancelable = true
                (builder.binding.secondaryView as TextView).setText("Pay.Taipei QR code")
                val dialog = builder.build()
                // The dialog is stored on the fragment before show, so the fragment keeps a handle
                // to the dialog it is showing.
                paymentScanFragment.dialog = dialog
                dialog.show()
            }
            5 -> {
                val scanTaxBarcodeFragment = target as ScanTaxBarcodeFragment
                scanTaxBarcodeFragment.logEvent("payment_scan_3_directions", null)
                // Unlike action 4, the builder is used as is, with no content set before build.
                val dialog = DialogBuilder(scanTaxBarcodeFragment.getHostContext()).build()
                scanTaxBarcodeFragment.dialog = dialog
                dialog.show()
            }
            6 -> {
                val baseFragment = target as CardFragment
                val intent = Intent(baseFragment.getHostContext(), EditUserInfoActivity::class.java)
                // The edit-profile intent is not started here. It rides as the serviceIntent extra
                // of the verification screen, which is the only activity launched.
                val verifyIntent = Intent(baseFragment.getHostActivity(), VerifyUserIdActivity::class.java)
                verifyIntent.putExtra("serviceIntent", intent)
                baseFragment.getHostActivity().startActivity(verifyIntent)
                baseFragment.getHostActivity().overridePendingTransition(2130772031, 2130772032)
            }
            7 -> {
                val scanCardQRCodeFragment = target as ScanCardQRCodeFragment
                scanCardQRCodeFragment.startActivity(Intent(scanCardQRCodeFragment.getHostContext(), AppSettingActivity::class.java))
                // The settings screen is started first and the scanner finished after, so the new
                // activity is already on its way when the current one closes.
                scanCardQRCodeFragment.finish()
            }
            8 -> {
                val activityPassFragment = target as ActivityPassFragment
                // If either location check returns anything but 0, a confirm dialog is shown with
                // ActivityPassDialogListener codes 4 and 5 for its two buttons. Only when both
                // checks return 0 does the fragment request location directly.
                if (PermissionChecker.check(
                        activityPassFragment.getHostActivity(),
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) != 0 || PermissionChecker.check(
                        activityPassFragment.getHostActivity(),
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) != 0
                ) activityPassFragment.showConfirmDialog(
                    "",
                    activityPassFragment.getString(2131952490),
                    2131231115,
                    ActivityPassDialogListener(activityPassFragment, 4),
                    ActivityPassDialogListener(activityPassFragment, 5),
                    activityPassFragment.getString(2131952291),
                    activityPassFragment.getString(2131952724)
                ) else activityPassFragment.requestLocation()
            }
            9 -> {
                val couponsFragment = target as CouponsFragment
                couponsFragment.logEvent("perk_coupon_main_map", null)
                couponsFragment.startActivity(Intent(couponsFragment.getHostContext(), CouponMapActivity::class.java))
                couponsFragment.getHostActivity().overridePendingTransition(2130772031, 2130772032)
            }
            10 -> {
                (target as AppIntroActivity).finish()
            }
            11 -> {
                // The text is cleared and the icon hidden only when an input view is attached;
                // with no input view the click does nothing.
                val addressPicker = target as ClearTextEndIconDelegate
                val inputView = addressPicker.inputView
                if (inputView != null) {
                    val text = inputView.text
                    if (text != null) text.clear()
                    addressPicker.hide()
                }
            }
            12 -> (target as DropdownController).close()
            13 -> {
                val passwordToggler = target as PasswordToggler
                val inputView = passwordToggler.inputView
                if (inputView != null) {
                    // The cursor end is read before the transformation method is swapped and set
                    // again after the swap. A value below 0 means there is no selection, so
                    // nothing is restored.
                    val selectionEnd = inputView.selectionEnd
                    val currentInputView = passwordToggler.inputView
                    // Toggle between shown and masked password, keeping the cursor position
                    if (currentInputView != null && currentInputView.transformationMethod is PasswordTransformationMethod) {
                        passwordToggler.inputView!!.setTransformationMethod(null)
                    } else {
                        passwordToggler.inputView!!
                            .setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        passwordToggler.inputView!!.setSelection(selectionEnd)
                    }
                    // Runs after the toggle and the cursor restore, so it sees the new masked or
                    // shown state.
                    passwordToggler.refresh()
                }
            }
            14 -> {
                val disasterReportListFragment = target as DisasterReportListFragment
                // Both dates are cleared, then the label is updated, and then the presenter is
                // queried with the same empty range. This resets the list to an unfiltered date
                // range in a single click.
                disasterReportListFragment.startDate = ""
                disasterReportListFragment.endDate = ""
                disasterReportListFragment.updateDateRangeLabel()
                disasterReportListFragment.presenter
                    .queryCasesByDateRange("", "")
            }
            15 -> {
                val picker = target as HeaderToggleState
                picker.j3.setEnabled(picker.q1().i())
                picker.h3_3.toggle()
                // Flips between two values: 1 becomes 0, and 0 or any other value becomes 1.
                picker.W2 = if (picker.W2 != 1) 1 else 0
                picker.x1(picker.h3_3)
                picker.v1()
            }
            16 -> {
                (target as GraphicUnlockActivity).finish()
            }
            17 -> {
                (target as NewsDetailActivity).finish()
            }
            18 -> {
                (target as ShowQRCodeDataActivity).finish()
            }
            // Goes through onBackPressed instead of finish, so any back handling the activity
            // defines runs first.
            19 -> {
                (target as WebViewActivity).onBackPressed()
            }
            20 -> {
                (target as BindingBillSettingActivity).finish()
            }
            21 -> {
                val deleteBindingBillActivity: DeleteBindingBillActivity =
                    target as DeleteBindingBillActivity
                val presenter: ActivityStateObserver = deleteBindingBillActivity.presenter
                // Collects the adapter items whose isSelected is set, in adapter order. Every
                // adapter item must be a BindingItem, or the cast throws.
                val arrayList = ArrayList<BindingItem>()
                val it = deleteBindingBillActivity.adapter.items.iterator()
                while (it.hasNext()) {
                    val item: Any = it.next()
                    if ((item as BindingItem).isSelected) arrayList.add(item)
                }
                // With nothing selected no dialog appears. Otherwise the confirm action is a
                // ClickDispatcher with code 5 that carries the selected list, so the presenter
                // receives exactly the rows chosen when the dialog opened.
                if (!arrayList.isEmpty()) {
                    // The dialog is shown on the presenter's host, which must itself be a
                    // DeleteBindingBillActivity.
                    val host = presenter.host as DeleteBindingBillActivity
                    host.getResources()
                    val title = host.getString(2131952028)
                    val message = host.getString(2131952027)
                    val deleteLabel = host.getString(2131953070)
                    host.showDialog(
                        DialogConfig(
                            title,
                            message,
                            0,
                            deleteLabel,
                            host.getString(2131951835),
                            ClickDispatcher(
                                presenter,
                                5,
                                arrayList
                            ),
                            DismissListener(17),
                            2131100562
                        )
                    )
                }
            }
            22 -> {
                val observer = (target as EditParkingPaymentActivity).presenter
                // The presenter's extra is read as a map with Boolean values, and only its values
                // are scanned.
                val values = (observer.extra as HashMap<*, Boolean>).values.iterator()
                // True when any entry of the presenter's map is set
                var hasFlag = false
                // Stops at the first true value. For {a=false, b=true}, hasFlag becomes true at b;
                // an empty map or all-false values leave it false.
                while (true) {
                    if (!values.hasNext()) break
                    val value = values.next()
                    if (value) {
                        hasFlag = value
                        break
                    }
                }
                val host = observer.host as EditParkingPaymentActivity
                // If any flag is set, an error dialog is shown whose button uses
                // DialogClickHandler code 0. Otherwise a plain dialog is shown with a different
                // title and message.
                if (true == hasFlag) {
                    host.showErrorDialog(
                        host.getString(2131953563),
                        host.getString(2131953067),
                        2131231115,
                        DialogClickHandler(0, observer),
                        DismissListener(17)
                    )
                } else {
                    DialogUtils.show(
                        host,
                        host.getString(2131952124),
                        host.getString(2131952197),
                        2131231113
                    )
                }
            }
            23 -> {
                // Same flow as action 22, but with its own message resources and
                // DialogClickHandler code 1.
                val observer = (target as EditWaterFeeActivity).presenter
                val values = (observer.extra as HashMap<*, Boolean>).values.iterator()
                // True when any entry of the presenter's map is set
                var hasFlag = false
                // Stops at the first true value; with no true value, or an empty map, the plain
                // dialog below is shown.
                while (true) {
                    if (!values.hasNext()) break
                    val value = values.next()
                    if (value) {
                        hasFlag = value
                        break
                    }
                }
                val host = observer.host as EditWaterFeeActivity
                if (true == hasFlag) {
                    host.showErrorDialog(
                        host.getString(2131953563),
                        host.getString(2131953076),
                        2131231115,
                        DialogClickHandler(1, observer),
                        DismissListener(17)
                    )
                } else {
                    DialogUtils.show(
                        host,
                        host.getString(2131952124),
                        host.getString(2131952198),
                        2131231113
                    )
                }
            }
            24 -> {
                (target as ParkingPaymentActivity).finish()
            }
            25 -> {
                (target as PayTaipeiActivity).finish()
            }
            26 -> {
                val paymentRecordsActivity = target as PaymentRecordsActivity
                // Only logs the event and shows an informational dialog; no screen changes.
                paymentRecordsActivity.logEvent("payment_billrecord_directions", null)
                DialogUtils.show(
                    paymentRecordsActivity,
                    paymentRecordsActivity.getString(2131951665),
                    paymentRecordsActivity.getString(2131951664),
                    -2
                )
            }
            27 -> {
                val queryMansionPaymentActivity = target as QueryMansionPaymentActivity
                // The analytics event is logged before the scanner starts.
                queryMansionPaymentActivity.getAnalytics().logEvent("bill_rental_scan", null)
                queryMansionPaymentActivity.startScan()
            }
            28 -> {
                (target as QueryParkingPaymentActivity).finish()
            }
            else -> {
                // Catches code 29 and every other value not listed above, negatives included, so
                // any such code must be paired with a QueryTuitionActivity target.
                val queryTuitionActivity = target as QueryTuitionActivity
                queryTuitionActivity.getAnalytics().logEvent("bill_tuition_scan", null)
                queryTuitionActivity.startScan()
            }
        }
    }

    companion object {
        /**
         * Because invoke is an operator on the companion, ActionClickListener(holder, action,
         * dialog) calls this and returns a plain View.OnClickListener rather than an
         * ActionClickListener. The dialog is dismissed first, even when the holder has no
         * optionClickListener, and then the clicked view is forwarded.
         */
        operator fun invoke(holder: MultiRoleHolder, action: Int, dialog: Dialog) = View.OnClickListener {
            dialog.dismiss()
            holder.optionClickListener?.onClick(it)
        }
    }
}
