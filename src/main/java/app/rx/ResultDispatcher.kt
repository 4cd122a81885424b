/*
 * Routes callbacks from reactive streams to screen- and presenter-specific handlers, choosing the
 * handler by the integer kind fixed at construction and casting target to the type that kind
 * expects. The one-argument accept handles events, responses and payload-free triggers, and the
 * two-argument accept handles result and error pairs. apply scales a bitmap and uploads it, and
 * transact sends a binder request. A kind works only with the target and argument types its branch
 * casts to; a mismatched pair throws ClassCastException at the first cast. Many branches pass a
 * response to defaultResponseHandler with another kind-indexed callback object, which chains the
 * next step.
 */
package app.rx

import logging.LoggerHolder
import functional.Mapper
import functional.PairConsumer
import functional.ResultConsumer
import app.dispatch3.DialogBuilder
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import agreement.ScreenLifecycleObserver
import app.webview.ActionHandler2
import app.signup.PhoneAuthSignUpPresenter
import app.signup.UpgradeSuccessListener
import coupon.CouponFlowHandler
import coupon.CouponPromotionPresenter
import app.event.NavChangedEvent
import app.event.BasicMemberRegisterSuccessEvent
import app.event.MyPromotionCountEvent
import events.RefreshUserLogEvent
import app.dispatch5.AppUtils
import app.agreement.ResultMapper
import app.ui.listener.BillScanBaseActivity
import app.myservice.MyServicePresenter
import app.myservice.SettingCloseCallback
import app.webview.ActionHandler
import app.ui.main.ActionClickListener
import dialog.showMessageDialog
import gov.alvavo.card.R
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryHouseFeeActivity
import gov.alvavo.card.activity.bill.QueryTaxActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.promo.PassDetailActivity
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.my.Photo
import gov.alvavo.card.api.entity.store.GetStoresResponse
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import gov.alvavo.card.mvp.presenter.AppSettingPresenter
import gov.alvavo.card.mvp.presenter.ContactSubmitHandler
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.mvp.presenter.CountsPresenter
import gov.alvavo.card.mvp.presenter.AgreementResultHandler
import java.io.ByteArrayOutputStream
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlin.math.roundToInt

/**
 * Holds only kind and target, so one instance can serve repeated emissions of the same stream;
 * each branch decides what target must be.
 */
class ResultDispatcher(val kind: Int, val target: Any) : functional.ResultConsumer,
    functional.PairConsumer, functional.Mapper {
    /**
     * Branches on kind. The argument t must have the type the chosen branch casts to, or the cast
     * throws before any side effect.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                // The event carries nothing used here; the cast only checks its type.
                val event = t as RefreshUserLogEvent
                val presenter = target as UserLogPresenter
                // Resets paging and the month set before reloading. loadPage then fetches page 1
                // again, and insertMonthHeaders adds headers again for months that were already
                // shown.
                presenter.page = 1
                presenter.pageStep = 1
                presenter.seenMonths.clear()
                presenter.loadPage()
            }
            2 -> {
                val response = t as CommonResponse

                LoggerHolder.i(response.toString())

                val task = target as ActivityTask

                // defaultResponseHandler gets the host activity, with ActionHandler2 kind 4 bound
                // to the same task as its success callback.
                response.defaultResponseHandler(
                    task.host as IdCardAuthSettingPwdActivity,
                    onSuccess = ActionHandler2(4, task)
                )
            }
            5 -> {
                val response = t as Response<*, *>
                // Status 0 continues to the step-3 screen, status 1091005 shows the register error
                // dialog, and any other status goes to defaultResponseHandler.
                val responseCode = response.status

                val task = target as ActivityTask

                val activity = task.host as ImmigrationCardDataEditActivity
                if (responseCode == 0) {
                    // The bundle carries both tokens from the task's OCR data and the phone number
                    // this activity was started with. The !! on extras throws if the activity was
                    // launched without extras.
                    val args = Bundle()
                    args.putString(
                        "contractToken",
                        (task.extra as OCRIdentifyData).contractToken
                    )
                    args.putString(
                        "ocrIdCardToken",
                        (task.extra as OCRIdentifyData).ocrImmigrationCardToken
                    )
                    args.putString("phoneNo", activity.intent?.extras!!.getString("phoneNo", ""))
                    activity.analytics.logEvent("signup_OCR_資料上傳成功", null)

                    activity.run {
                        val intent = Intent(this, ImmigrationCardAuthStep3Activity::class.java)
                        intent.putExtras(args)
                        startActivityForResult(intent, 10)
                        overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left
                        )
                    }
                } else if (responseCode == 1091005) {
                    // For this status, response.extra must be a RegisterErrorExtraData or the cast
                    // throws.
                    AppUtils.showRegisterErrorDialog(activity, (response.extra as RegisterErrorExtraData))
                } else {
                    // ResultMapper kind 8 is the success callback for statuses not handled above.
                    response.defaultResponseHandler(
                        task.host,
                        onSuccess = ResultMapper(8)
                    )
                }
            }
            7 -> {
                val response = t as CommonResponse

                val responseCode = response.status

                val presenter = target as CouponPromotionPresenter

                // The target is a CouponPromotionPresenter, but its view must be a
                // PhoneAuthUpgradeMemberActivity. Status 0 shows the success dialog with
                // UpgradeSuccessListener kind 1 bound to this presenter, and any other status logs
                // an analytics event first.
                if (responseCode == 0) {
                    val view = presenter.view as PhoneAuthUpgradeMemberActivity
                    view.showDialog(
                        view.getString(R.string.check_upgrade_success_title),
                        presenter.view.getString(R.string.check_upgrade_success_content),
                        R.drawable.ic_checked,
                        UpgradeSuccessListener(presenter, 1)
                    )
                } else {
                    (presenter.view as PhoneAuthUpgradeMemberActivity).run {
                        analytics.logEvent("upgrade_MIDerror_view", null)
                    }

                    // Non-zero statuses fall back to defaultResponseHandler with ResultMapper kind
                    // 10.
                    response.defaultResponseHandler(
                        presenter.view,
                        onSuccess = ResultMapper(10)
                    )
                }
            }
            8 -> {
                val event = t as BasicMemberRegisterSuccessEvent
                val account = event.account
                val pwd = event.pwd
                val presenter = target as LoginPresenter
                // pwd!! requires the event to carry a password; a null pwd throws
                // NullPointerException before login is reached.
                presenter.login(account, true, pwd!!, true)
            }
            9 -> {
                val callback = t as BasicResponse<*>

                val task = target as ActivityLifecycleTask

                (task.activity as AgreementActivity).showLoading()
                // Shows loading before handing off, with AgreementResultHandler kind 0 for the
                // same task as the success callback.
                callback.defaultResponseHandler(
                    task.activity,
                    onSuccess = AgreementResultHandler(task, 0)
                )
            }
            10 -> {
                val event = t as NavChangedEvent
                val presenter = target as AppSettingPresenter
                // The event's content is not read. The title is recomputed from the default nav
                // page id that AppUtils reads from preferences8.
                presenter.setPageTitle(AppUtils.getDefaultNavPageId(presenter.preferences8))
            }
            12 -> {
                // The bare cast narrows t for the lines below and throws if t is not a
                // BasicResponse.
                t as BasicResponse<*>

                LoggerHolder.i(t.toString())

                val handler = target as CouponFlowHandler
                // The host must be a BasicAccountSignUpActivity. ActionHandler2 kind 10 with the
                // same handler runs on success.
                t.defaultResponseHandler(
                    handler.host as BasicAccountSignUpActivity,
                    onSuccess = ActionHandler2(10, handler)
                )
            }
            13 -> {
                val event = t as MyPromotionCountEvent
                // Reads the current counts state. If couponsCount is null, the run block is
                // skipped and nothing is updated or saved.
                val viewModel3 = (target as CountsPresenter).viewModel3.countsState.value

                val couponsCount = event.count
                viewModel3.couponsCount?.run {
                    // Overwrites the voucher count with the event's count, pushes the same object
                    // back through updateCouponsCount, then persists the state.
                    stimulusVoucherCount = couponsCount
                    viewModel3.updateCouponsCount(viewModel3.couponsCount)
                    viewModel3.saveToPrefs()
                }
            }
            15 -> {
                val response = t as CommonResponse

                val presenter = target as ScreenLifecycleObserver

                val context = presenter.view as EditMyContactInfoActivity
                // Passes a completion message plus ContactSubmitHandler kind 1, bound to the
                // presenter, as the success callback.
                response.defaultResponseHandler(
                    context,
                    context.getString(R.string.data_change_complete),
                    ContactSubmitHandler(presenter, 1)
                )
            }
            19 -> {
                val event = t as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                // Each after-text-change event copies the whole current text into the field item,
                // so the item holds the latest text, not a sum of edits.
                val text = event.editable.toString()
                (target as FieldsItem).setFieldData(text)
            }
            20 -> {
                // The Unit payload carries no data; the cast only checks the type.
                t as Unit

                (target as BillScanBaseActivity).checkCameraPermissionAndScan()
            }
            21 -> {
                t as Unit

                val activity = target as ParkingPaymentActivity
                // Logs the analytics event before opening the editor screen with slide
                // transitions.
                activity.analytics.logEvent("bill_parking_change", null)
                activity.run {
                    startActivity(Intent(this, EditParkingPaymentActivity::class.java))
                    overridePendingTransition(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left
                    )
                }
            }
            22 -> {
                t as Unit

                val activity = target as QueryHouseFeeActivity
                // The blank check reads the raw text, while the query uses the trimmed copy. A
                // blank field shows a caution dialog and returns early.
                val currentInput =
                    activity.binding.inputEditText.text.toString().trim()
                if (activity.binding.inputEditText.text.isNullOrBlank()) {
                    activity.run {
                        showMessageDialog(
                            getString(R.string.dialog_common_title_enter_your_id),
                            getString(R.string.bill_form_query_house_fee) + " " + getString(
                                subtitleRes
                            ),
                            R.drawable.ic_caution
                        )
                    }

                    return
                }

                // Only input that passes isValidInput is queried, and a null presenter skips the
                // query.
                if (activity.isValidInput(currentInput)) {
                    activity.presenter?.queryHouseFee(currentInput)
                }
            }
            23 -> {
                t as Unit

                val activity = target as QueryTaxActivity
                // Dismisses the previous dialog only while it is showing, so repeated triggers
                // replace the dialog instead of stacking them.
                activity.dialog?.run {
                    if (!isShowing) null else this
                }?.dismiss()

                // Builds a cancelable notice with the query label in its secondary view and the
                // tax notice as content. The dialog is stored on the activity so that the next
                // trigger can dismiss it.
                val dialog = DialogBuilder(activity)

                val queryTabTitle = activity.getString(R.string.btn_query)
                dialog.cancelable = true
                (dialog.binding.secondaryView as TextView).text = queryTabTitle

                val str2 = activity.getString(R.string.special_municipality_tax_notice)
                // ActionClickListener kind 6 becomes the positive button's listener.
                val listener = ActionClickListener(6)
                (dialog.binding.contentView as TextView).text = str2

                dialog.positiveListener = listener
                activity.dialog = dialog.build()

                activity.dialog!!.show()
            }
            24 -> {
                t as Unit

                val activity = target as QueryWaterFeeActivity
                // The joined input must be non-blank and exactly 10 characters once hyphens are
                // removed. For example, "12-3456-7890" becomes "1234567890" and passes, while
                // "123-45" becomes "12345" and is rejected with a caution dialog.
                val queryWaterInput = QueryWaterFeeActivity.joinInputText(activity)
                if (queryWaterInput.isBlank()) {
                    activity.run {
                        showMessageDialog(
                            getString(R.string.dialog_common_title_enter_your_id),
                            getString(2131952120),
                            R.drawable.ic_caution
                        )
                    }

                    return
                }

                var currentInput =
                    queryWaterInput.replace("-", "", false)
                if (currentInput.length != 10) {
                    activity.run {
                        showMessageDialog(
                            getString(R.string.dialog_common_title_enter_your_id),
                            getString(R.string.dialog_content_query_water_invalid_input),
                            R.drawable.ic_caution
                        )
                    }
                    return
                }

                // The presenter receives the joined text with its hyphens kept; the stripped copy
                // is used only for the length check.
                activity.queryWaterFeePresenter.queryWaterFee(
                    queryWaterInput
                )
            }
            25 -> {
                val response = t as CommonResponse

                (target as MyServicePresenter).run {
                    // SettingCloseCallback kind 0, bound to this presenter, is the success
                    // callback.
                    response.defaultResponseHandler(activity, success = SettingCloseCallback(this, 0))
                }
            }
            27 -> {
                val event = t as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                val editText = target as EditText
                // Resets the emitting view to the normal input colour after each edit; target is
                // used only to reach resources.
                val fgColor = editText.resources.getColor(R.color.normalInputTextColor)
                event.view.setTextColor(fgColor)
            }
            28 -> {
                t as Unit

                // The presenter's extra must be an EasyCardInfo and its host an
                // EditEasyCardActivity, or a cast throws. The card info travels to the bind screen
                // in the bundle.
                val presenter = (target as EditEasyCardActivity).presenter

                val args = Bundle()
                args.putParcelable("easyCardInfo", presenter.extra as EasyCardInfo)
                val activity = presenter.host as EditEasyCardActivity
                activity.run {
                    val intent = Intent(this, BindEasyCardActivity::class.java)
                    intent.putExtras(args)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                }
            }
            else -> {
                // Any kind not listed above expects a null argument; a non-null one throws
                // ClassCastException.
                if (t != null) {
                    throw ClassCastException()
                }
                val activity = target as TaipeiPassActivity
                // Reaching any tab entry here fails with a null pointer.
                val iterator = activity.tabs.iterator()
                if (iterator.hasNext()) {
                    (iterator.next() as Pair<*, *>).javaClass
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Receives a result and an error, either of which may be null; every branch but 6 calls showLoading
     * no matter which one is set.
     */
    override fun accept(t1: Any?, t2: Any?) {
        // Each branch's casts check the pair's types and the host's class, and throw
        // ClassCastException on a mismatch; the values are not read further.
        when (kind) {
            3 -> {
                (t1 as CommonResponse?)
                (t2 as Throwable?)

                ((target as ActivityTask).host as ImmigrationCardAuthSettingPwdActivity).showLoading()
            }
            4 -> {
                (t1 as BasicResponse<*>?)
                (t2 as Throwable?)

                ((target as ActivityLifecycleTask).activity as ImmigrationCardAuthStep3Activity).showLoading()
            }
            6 -> {
                (t1 as CommonResponse?)
                (t2 as Throwable?)

                // The Mobile ID session's check has answered: the form's "Please wait" (from verifyIdentity) ends.
                (target as PhoneAuthSignUpPresenter).activity.hideLoading()
            }
            11 -> {
                (t1 as CommonResponse?)
                (t2 as Throwable?)

                ((target as ActivityTask).host as BasicAccountSettingPwdActivity).showLoading()
            }
            14 -> {
                (t1 as BasicResponse<*>?)
                (t2 as Throwable?)

                ((target as ActionHandler).owner as BindEasyCardActivity).showLoading()
            }
            17 -> {
                (t1 as BasicResponse<*>?)

                t2 as Throwable?

                ((target as ActivityTask).host as FeedbackActivity).showLoading()
            }
            else -> {
                (t1 as GetStoresResponse?)

                // Any other kind expects a store-list response, and its ActivityTask host must be
                // a PassDetailActivity.
                t2 as Throwable?

                ((target as ActivityTask).host as PassDetailActivity).showLoading()
            }
        }
    }

    // Issues binder call 3 with a false flag on the maps delegate.
    fun transact() {
        try {
            // The target must be the maps delegate. obtainRequest supplies the parcel, and the
            // single int 0 is the whole payload.
            val delegate = target as mapdelegate.MapDelegate
            val parcel = delegate.obtainRequest()
            parcel.writeInt(0)
            delegate.transactVoid(parcel, 3)
        } catch (remote: RemoteException) {
            // The checked RemoteException is rethrown wrapped in the maps library's unchecked
            // RuntimeRemoteException, so callers need not declare it.
            throw RuntimeRemoteException(remote)
        }
    }

    /**
     * Scales the bitmap to fit inside a box maxInputLength wide and maxTextLength tall, keeping
     * the aspect ratio and enlarging small images. It then uploads the bitmap as Base64 PNG and
     * returns uploadPhoto's result to the stream.
     */
    override fun apply(t: Any?): Any {
        val src = t as Bitmap
        val presenter = target as EditUserInfoPresenter

        val imgHeight = src.height
        val imgWidth = src.width
        val maxWidth = presenter.maxInputLength
        val maxHeight = presenter.maxTextLength

        // For example, take a box of 800 by 600. A 1000x500 image gives scaledHeight 400, so the
        // result is 800x400. A 1000x900 image gives 720, which is over 600, so the result is
        // 667x600. A 500x1000 image gives scaledWidth 300, so the result is 300x600.
        val dest =
            if (imgHeight <= imgWidth) {
                // Square images take this branch, where scaledHeight equals maxWidth; if that
                // exceeds maxHeight, the result is maxHeight by maxHeight.
                val scaledHeight = maxWidth.toFloat() / imgWidth.toFloat() * imgHeight.toFloat()
                if (scaledHeight.roundToInt() > maxHeight) {
                    Bitmap.createScaledBitmap(
                        src,
                        (maxHeight.toFloat() / imgHeight.toFloat() * imgWidth.toFloat()).roundToInt(),
                        maxHeight,
                        true
                    )
                } else {
                    Bitmap.createScaledBitmap(
                        src,
                        maxWidth,
                        scaledHeight.roundToInt(),
                        true
                    )
                }
            } else {
                // Portrait images fit the height first, then fall back to the full width if the
                // scaled width would overflow.
                val scaledWidth = maxHeight.toFloat() / imgHeight.toFloat() * imgWidth.toFloat()
                if (scaledWidth.roundToInt() > maxWidth) {
                    Bitmap.createScaledBitmap(
                        src,
                        maxWidth,
                        (maxWidth.toFloat() / imgWidth.toFloat() * imgHeight.toFloat()).roundToInt(),
                        true
                    )
                } else {
                    Bitmap.createScaledBitmap(
                        src,
                        scaledWidth.roundToInt(),
                        maxHeight,
                        true
                    )
                }
            }

        val byteArray = ByteArrayOutputStream().let {
            // PNG is lossless, so the quality value 100 does not change the output.
            dest.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
        // Base64.DEFAULT inserts line breaks into the encoded text.
        val encodedBytes = Base64.encodeToString(byteArray, Base64.DEFAULT)
        var photo = Photo().apply {
            photoBase64 = encodedBytes
        }
        return presenter.repository9.uploadPhoto(photo)
    }

    companion object {
        /**
         * Holds AnalyticsHolder.instance, read once when the companion object is initialised.
         */
        @JvmField val store = app.analytics.AnalyticsHolder.instance
    }
}
