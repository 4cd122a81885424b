/*
 * Handles View clicks for many screens. The integer action type given at construction picks the
 * branch, and each branch casts target to the screen class that branch expects. Most branches only
 * finish the target activity. Others set a result, build and show a dialog, log an analytics
 * event, or start another activity with a Bundle of the screen's state. Because target is typed
 * Any, an action type paired with the wrong object fails only at click time, with a
 * ClassCastException at the cast.
 */
package app.ui.listener

import android.app.Activity
import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.DialogButtonClickListener
import app.binding.TicketsListHeaderBinding
import app.binding.DataEditCancelListener
import app.callback.ConfirmCallback
import app.click.PromotionDetailsDialogListener
import app.common.ui.BasicAccountSignUpDialogListener
import app.common.ui.BasicAccountSignUpInputDataDialogListener
import app.common.ui.IdCardAuthStep3DialogListener
import app.common.ui.IdCardDataEditDialogListener
import app.common.ui.ImmigrationCardAuthStep3DialogListener
import app.common.ui.ImmigrationCardDataEditDialogListener
import app.common.ui.PermissionDialogClickListener
import app.common.ui.RegisterActivityDialogListener
import app.dispatch3.DialogBuilder
import android.content.DialogInterface.OnClickListener
import app.dialog.DialogDismissClickListener
import app.dialog.handlers.DismissListener
import app.dispatch7.CheckAddressDialogListener
import app.dispatch7.VerifyPhoneDialogListener
import app.event.HostLogger
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.bill.ScanPayTPQrCodeActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceAgreementActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.CardFaceZoomInActivity
import gov.alvavo.card.activity.card.CheckResidentAddressActivity
import gov.alvavo.card.activity.card.ImageZoomInActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.activity.coupon.PromotionDetailsActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.PromotionUsedErrorActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity
import gov.alvavo.card.activity.coupon.INSTANCE
import gov.alvavo.card.activity.coupon.initialValue
import gov.alvavo.card.activity.coupon.TicketsListActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.service.ht.DisasterReportCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity
import bus.EventBus2
import android.content.pm.PackageManager
import android.view.ViewGroup

/**
 * actionType values 0 to 28 have their own branches, and every other value, negative ones
 * included, falls into the else branch, which expects a GalnoVikCaseDateSearchActivity. Example:
 * ActivityClickListener(3, agreementActivity) sets RESULT_OK and finishes that activity on every
 * click. The listener keeps no state of its own beyond these two constructor values.
 */
class ActivityClickListener(private val actionType: Int, private val target: Any) :
   View.OnClickListener {
   /**
    * The clicked view is ignored, and each outcome depends only on actionType and target, so one
    * listener instance behaves the same on whichever view it is attached to.
    */
   override fun onClick(view: View?) {
      when (actionType) {
         // A branch that only calls finish sets no result itself, so the caller receives whatever
         // result the activity set earlier, or RESULT_CANCELED if none was set.
         0 -> {
            QueryWaterFeeActivity.zeroValue
            (target as QueryWaterFeeActivity).finish()
         }
         1 -> {
            ScanPayTPQrCodeActivity.zeroValue
            (target as ScanPayTPQrCodeActivity).finish()
         }
         2 -> {
            WaterFeeActivity.zeroValue
            (target as WaterFeeActivity).finish()
         }
         3 -> {
            AddCardServiceAgreementActivity.defaultFlag
            // The result is set before finish so that it is the result delivered to the activity
            // that launched this screen for a result.
            val activity = target as AddCardServiceAgreementActivity
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
         }
         4 -> {
            BindEasyCardActivity.DEFAULT_VALUE
            val activity = target as BindEasyCardActivity
            // The analytics event is logged with no parameters before the dialog is built, so it
            // is recorded even if building or showing the dialog later fails.
            activity.analytics.logEvent("card_SetEasycard_why", null)
            // The builder supplies the content view and the flags read further down. Because
            // showMessage and showButton are forced to true here, this branch always keeps the
            // message visible and always wires the button.
            val builder = DialogBuilder(activity)
            val message = activity.getString(2131953587)
            builder.showMessage = true
            val contentView = builder.view
            contentView.findViewById<TextView>(2131364305).text = message
            val buttonText = activity.getString(2131951944)
            // Stored as onConfirm, this callback is what later sends the button's click through
            // DialogButtonClickListener instead of the plain dismiss listener.
            val confirmCallback = ConfirmCallback(7)
            builder.showButton = true
            contentView.findViewById<TextView>(2131363693).text = buttonText
            builder.onConfirm = confirmCallback
            // The dialog is made non-cancelable, so the back key does not close it and the wired
            // button is the way out.
            val dialog = Dialog(activity, 2132017490)
            dialog.setCancelable(false)
            // The builder's content view fills the dialog in both directions at MATCH_PARENT.
            dialog.addContentView(contentView, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Without a shown message its text becomes the dialog title
            if (!builder.showMessage) {
               // This branch is not reached from this click, because showMessage was set to true
               // above; it only applies when the builder flag is false.
               dialog.setTitle(contentView.findViewById<TextView>(2131364305).text.toString())
               contentView.findViewById<View>(2131364306).visibility = View.GONE
            } else {
               // Since showMessage is true, the title always comes from this string resource in
               // this branch.
               dialog.setTitle(2131953563)
            }
            if (builder.showButton) {
               // onConfirm was assigned just above, so the button gets DialogButtonClickListener
               // with the builder and the dialog. The dismiss-only fallback is used only when no
               // callback is set.
               if (builder.onConfirm != null) {
                  contentView.findViewById<View>(2131363693)
                     .setOnClickListener(DialogButtonClickListener(builder, 11, dialog))
               } else {
                  contentView.findViewById<View>(2131363693)
                     .setOnClickListener(DialogDismissClickListener(dialog, 0))
               }
            } else {
               contentView.findViewById<View>(2131363693).visibility = View.GONE
            }
            // The window animation is set before show() so that it applies to the opening
            // transition.
            dialog.window!!.setWindowAnimations(2132017465)
            // The dialog is stored on the activity before it is shown, replacing any dialog
            // reference already held in that field.
            activity.easyCardDialog = dialog
            dialog.show()
         }
         5 -> {
            CardFaceZoomInActivity.DEFAULT_VALUE
            (target as CardFaceZoomInActivity).finish()
         }
         6 -> {
            CheckResidentAddressActivity.DEFAULT_VALUE
            // A HostLogger event is posted on the shared bus before the upgrade prompt opens.
            EventBus2.instance.post(HostLogger())
            val activity = (target as CheckResidentAddressActivity)
            val title = activity.getString(R.string.need_identity_authentication)
            val message = activity.getString(R.string.need_upgrade_message)
            // Both buttons use CheckAddressDialogListener on the same activity. The two listeners
            // differ only in the int, 0 for the positive button and 1 for the negative.
            val positiveListener: OnClickListener = CheckAddressDialogListener(activity, 0)
            val negativeListener: OnClickListener = CheckAddressDialogListener(activity, 1)
            val positiveButton = activity.getString(R.string.upgrade_account_level)
            val negativeButton = activity.getString(R.string.renew_transfer_later)
            // The listeners and the button labels are passed positive first, so the positive
            // listener lines up with the upgrade label and the negative listener with the later
            // label.
            activity.showInputDialog(
               title,
               message,
               R.drawable.notification_icon_account,
               positiveListener,
               negativeListener,
               positiveButton,
               negativeButton
            )
         }
         7 -> {
            ImageZoomInActivity.DEFAULT_VALUE
            (target as ImageZoomInActivity).finish()
         }
         8 -> {
            TaipeiPassActivity.initialTabIndex
            (target as TaipeiPassActivity).finish()
         }
         9 -> {
            VerifyMyPhoneDataActivity.defaultCode
            val activity = target as VerifyMyPhoneDataActivity
            val title = activity.getString(R.string.maintenance)
            val listener: OnClickListener = VerifyPhoneDialogListener(activity, 1)
            val dismissListener: DismissListener = DismissListener(19)
            // Shows the maintenance title with an empty message and the app logo.
            // VerifyPhoneDialogListener handles the button, and a DismissListener handles
            // dismissal.
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         // This branch acts through the activity's presenter rather than on the activity itself.
         10 -> {
            CouponInfoActivity.defaultCode
            (target as CouponInfoActivity).presenter.onActionButtonClick()
         }
         11 -> {
            EnterCouponAmountActivity.defaultAmount
            (target as EnterCouponAmountActivity).finish()
         }
         12 -> {
            PromotionDetailsActivity.INSTANCE
            val presenter = (target as PromotionDetailsActivity).presenter
            val bundle = Bundle()
            // The promotion data is put in the Bundle under the key promotionData, so the scanner
            // receives it as an extra, whether the scanner opens now or after the dialog.
            bundle.putParcelable("promotionData", presenter.promoData)
            // presenter.view serves as the activity that owns the scan launcher and the pending
            // bundle used below.
            val detailsActivity = presenter.view
            // Open the scanner directly when the camera permission is already granted
            if (androidx.core.content.PermissionCheck.a(detailsActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
               val intent = Intent(detailsActivity, ScanPromoCodeActivity::class.java)
               intent.putExtras(bundle)
               // The scanner is started through the activity's result launcher, so its result
               // returns to the callback registered for scanLauncher rather than to
               // onActivityResult.
               detailsActivity.scanLauncher.launch(intent)
            } else {
               // The bundle is held on the activity while the dialog is up, so the promotion data
               // outlives this click for a later launch.
               detailsActivity.pendingScanBundle = bundle
               val message = detailsActivity.getString(2131952990)
               val positiveListener = PromotionDetailsDialogListener(detailsActivity, 1)
               val dismissListener: DismissListener = DismissListener(21)
               val positiveButton = detailsActivity.getString(2131951944)
               val negativeButton = detailsActivity.getString(2131951835)
               // The title is an empty string, so the dialog shows only the message, the logo and
               // the two button labels.
               detailsActivity.showInputDialog(
                  "",
                  message,
                  R.drawable.app_logo,
                  positiveListener,
                  dismissListener,
                  positiveButton,
                  negativeButton
               )
            }
         }
         13 -> {
            PromotionUseCheckActivity.instanceCount
            (target as PromotionUseCheckActivity).finish()
         }
         14 -> {
            PromotionUsedErrorActivity.NONE_VALUE
            (target as PromotionUsedErrorActivity).finish()
         }
         15 -> {
            val activity = target as ScanCouponQRCodeActivity
            // The cancel event is logged with the activity's gaBundle before finish, so every
            // cancel is recorded.
            activity.logEvent("QR_code3_13_1取消", activity.gaBundle)
            activity.finish()
         }
         16 -> {
            ScanPromoCodeActivity.initialValue
            (target as ScanPromoCodeActivity).finish()
         }
         17 -> {
            SearchCouponCategoryActivity.INSTANCE
            val activity = target as SearchCouponCategoryActivity
            activity.logEvent("perk_coupon_filter_complete", null)
            val presenter = activity.presenter
            // The four current filter selections are each stored as a Parcelable under a key equal
            // to their field name. The receiving screen reads them back by these exact keys.
            val mainCounty = activity.currentMainCounty
            val subCounty = activity.currentSubCounty
            val mainActive = activity.currentMainActive
            val subActive = activity.currentSubActive
            val bundle = Bundle()
            bundle.putParcelable("currentMainCounty", mainCounty)
            bundle.putParcelable("currentSubCounty", subCounty)
            bundle.putParcelable("currentMainActive", mainActive)
            bundle.putParcelable("currentSubActive", subActive)
            val categoryActivity = activity
            // Either open the coupon list or hand the filter back to the caller
            if (categoryActivity.openCouponListOnComplete) {
               // Forward path: the filter travels as extras to GetCouponListActivity, and this
               // screen then closes through closeScreen.
               val intent = Intent(categoryActivity, GetCouponListActivity::class.java)
               intent.putExtras(bundle)
               categoryActivity.startActivity(intent)
               // The transition is overridden right after startActivity so that it applies to this
               // opening transition.
               categoryActivity.overridePendingTransition(2130772031, 2130772032)
               categoryActivity.closeScreen()
            } else {
               // Return path: an otherwise empty Intent carries the same four extras back with
               // RESULT_OK to the activity that launched this screen for a result.
               val intent = Intent()
               intent.putExtras(bundle)
               categoryActivity.setResult(Activity.RESULT_OK, intent)
               categoryActivity.finish()
            }
         }
         18 -> {
            TicketsListActivity.initialValue
            // Here target is a header binding rather than an activity, so the branch works through
            // the views of the binding's root.
            val binding = target as TicketsListHeaderBinding
            val root = binding.root
            val inputMethodManager =
               root.context.getSystemService(InputMethodManager::class.java) as InputMethodManager
            // The keyboard is hidden using the root's window token before the search panel
            // container is made visible.
            inputMethodManager.hideSoftInputFromWindow(root.windowToken, 0)
            (binding.searchPanel.container as ConstraintLayout).visibility = View.VISIBLE
         }
         19 -> {
            ForgetPasswordActivity.DEFAULT_CODE
            (target as ForgetPasswordActivity).finish()
         }
         20 -> {
            BasicAccountSignUpActivity.DEFAULT_VALUE
            // Branches 20 to 27 share one pattern: an error dialog titled from
            // R.string.no_api_length, with an empty message and the app logo. Each uses a button
            // listener built from the activity and 1, plus a dismiss listener whose int differs
            // per screen.
            val activity = target as BasicAccountSignUpActivity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = BasicAccountSignUpDialogListener(activity, 1)
            val dismissListener: DismissListener = DismissListener(24)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         21 -> {
            BasicAccountSignUpInputDataActivity.INITIAL_CODE
            val activity = target as BasicAccountSignUpInputDataActivity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = BasicAccountSignUpInputDataDialogListener(activity, 1)
            val dismissListener: DismissListener = DismissListener(25)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         22 -> {
            IdCardAuthStep3Activity.defaultRequestCode
            val activity = target as IdCardAuthStep3Activity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = IdCardAuthStep3DialogListener(activity, 1)
            val dismissListener: DismissListener = DismissListener(29)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         23 -> {
            IdCardDataEditActivity.defaultRequestCode
            val activity: IdCardDataEditActivity = target as IdCardDataEditActivity
            val title: String = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = IdCardDataEditDialogListener(activity, 1)
            // From this branch on, the dismiss argument is a RegisterActivityDialogListener, built
            // with 0, 4, 5, 7 and 10 across the five screens.
            val dismissListener = RegisterActivityDialogListener(0)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         24 -> {
            ImmigrationCardAuthStep3Activity.DEFAULT_MODE
            val activity = target as ImmigrationCardAuthStep3Activity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener =
               ImmigrationCardAuthStep3DialogListener(activity, 1)
            val dismissListener = RegisterActivityDialogListener(4)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         25 -> {
            ImmigrationCardDataEditActivity.defaultCode
            val activity = target as ImmigrationCardDataEditActivity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener =
               ImmigrationCardDataEditDialogListener(activity, 1)
            val dismissListener = RegisterActivityDialogListener(5)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         26 -> {
            PhoneAuthSignUpActivity.defaultCode
            val activity = target as PhoneAuthSignUpActivity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = PermissionDialogClickListener(activity, 1)
            val dismissListener = RegisterActivityDialogListener(7)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         27 -> {
            IdCardUpgradeDataEditActivity.defaultValue
            val activity = target as IdCardUpgradeDataEditActivity
            val title = activity.getString(R.string.no_api_length)
            val listener: OnClickListener = DataEditCancelListener(activity, 1)
            val dismissListener = RegisterActivityDialogListener(10)
            activity.showErrorDialog(title, "", R.drawable.app_logo, listener, dismissListener)
         }
         28 -> {
            DisasterReportCaseDetailsActivity.initialFlag
            (target as DisasterReportCaseDetailsActivity).finish()
         }
         else -> {
            // Every action type not matched above lands here, so pairing such a type with any
            // other target class throws ClassCastException at this cast.
            GalnoVikCaseDateSearchActivity.defaultCode
            (target as GalnoVikCaseDateSearchActivity).finish()
         }
      }
   }
}

/**
 * A private extension on the companion object that always returns 0; within this file only branch
 * 11 reads it.
 */
private val EnterCouponAmountActivity.Companion.defaultAmount: Int get() = 0
