/*
 * Routes a dialog button press to one action, chosen by the integer type set at construction. The
 * untyped target is cast to whatever that branch expects. Some branches close or leave a screen,
 * and two open a fixed web page. The rest start a request through a repository or API held by the
 * target, then add the subscription to that owner's disposables. Callers must pair each type with
 * a matching target, as the feedback list does with type 2 and its ActivityTask. A wrong pairing
 * throws ClassCastException inside onClick.
 */
package gov.alvavo.card.mvp.presenter

import app.webview.ActionHandler as LogoutAction
import addressdeletion.AddressDeleteConsumer
import agreement.AgreementConsumer
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import authorization.RevokeConsumer
import gov.alvavo.card.mvp.presenter.ErrorCallback
import consumers.ParkingUnbindConsumer
import consumers.WaterFeeUnbindConsumer
import errors.ErrorHandlers
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.coupon.CouponListActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.ThAuthData
import gov.alvavo.card.api.entity.bill.BindingIdData
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.api.entity.service.MyAgreementData
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import presenters.AgreementErrorConsumer
import presenters.AuthErrorConsumer
import app.biometric.ApiService as TaipeiCardRepository
import rxutil.RxHelper as SingleHelper
import ii.MainThread
import app.myservice.ClickActions as SettingAction
import sip.SipCallHelper
import java.util.HashMap

class DialogClickHandler(val type: Int, val target: Any?) : DialogInterface.OnClickListener {
    /**
     * Neither the dialog nor the button index is read, so the handler acts the same on whichever
     * button it is attached to.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val task = target as ActivityTask
                (task.host as EditParkingPaymentActivity).showLoading()
                // The extra map holds each shown payment item with its checked flag, and only
                // entries mapped to true are unbound. For {A=true, B=false, C=true} the request
                // carries the binding ids of A and C, in the map's iteration order.
                val checkedMap = task.extra as HashMap<PaymentItems, Boolean>
                val checkedList = checkedMap.entries.filter { it.value }.map { it.key }
                val model = checkedList.map { it.bindingId }.let {
                    BindingIdData(it)
                }
                // The unbind call is wrapped with the main-thread scheduler. Success goes to a
                // parking unbind consumer built on the same task, and failure goes to a shared
                // error consumer.
                val observer = rxstub.SingleOp(
                        (task.source as TaipeiCardRepository).unbindPayments(model), 0, MainThread.scheduler())
                        .subscribe(ParkingUnbindConsumer(14, task), SharedConsumers.parkingUnbindError)
                // The subscription is kept with the task's other disposables, so it is released
                // together with them.
                task.disposables.add(observer)
            }
            // This follows the same flow as type 0, but for water fee bindings, with the water fee
            // screen and its own success and error consumers.
            1 -> {
                val task = target as ActivityTask
                (task.host as EditWaterFeeActivity).showLoading()
                val checkedMap = task.extra as HashMap<PaymentItems, Boolean>
                val checkedList = checkedMap.entries.filter { it.value }.map { it.key }
                val model = checkedList.map { it.bindingId }.let {
                    BindingIdData(it)
                }
                val observer = rxstub.SingleOp(
                        (task.source as TaipeiCardRepository).unbindPayments(model), 0, MainThread.scheduler())
                        .subscribe(WaterFeeUnbindConsumer(13, task), SharedConsumers.waterFeeUnbindError)
                task.disposables.add(observer)
            }
            2 -> {
                val ta = target as ActivityTask
                val activity = ta.host as FeedbackActivity
                activity.finish()
            }
            3 -> {
                val activity = (target as GraphicLoginHelper).activity
                // RESULT_OK is set before finishing, so a caller that started the unlock screen
                // for a result receives OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            4 -> {
                val progressLock = target as PayTaipeiActivity
                progressLock.finish()
            }
            5 -> {
                // This starts an implicit ACTION_VIEW intent for a fixed https page, launched from
                // the library card screen.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://houseno.civil.taipei/")
                (target as ApplyLibraryCardActivity).startActivity(intent)
            }
            6 -> {
                val activity = target as CouponListActivity
                activity.finish()
            }
            7 -> {
                val activityTask = target as ActivityTask
                val disposables = activityTask.disposables
                // A missing agreement throws the same exception a lateinit property would, so the
                // branch fails before any request is sent.
                val agreementData = activityTask.extra as MyAgreementData?
                        ?: throw UninitializedPropertyAccessException("lateinit property agreementData has not been initialized")
                val agreementId = agreementData.id
                // The agreement is terminated by its id. Errors go through a handler built from
                // the agreement details screen.
                val single = (activityTask.source as TaipeiCardRepository).terminateAgreement(agreementId)
                val observed = rxstub.SingleOp(single, 0, MainThread.scheduler())
                val consumer = AgreementConsumer(1, activityTask)
                val errorHandler = ErrorHandlers.of(activityTask.host as AuthProjectDetailsActivity)
                disposables.add(observed.subscribe(consumer, AgreementErrorConsumer(errorHandler, 11)))
            }
            // This mirrors type 7 for a third-party authorization: it revokes by the stored
            // clientId and reports errors through that details screen's handler.
            8 -> {
                val task = target as ActivityTask
                val disposables = task.disposables
                val thAuthData = task.extra as ThAuthData?
                        ?: throw UninitializedPropertyAccessException("lateinit property thAuthData has not been initialized")
                val clientId = thAuthData.clientId
                val single = (task.source as TaipeiCardRepository).revokeAuthorization(clientId)
                val observed = SingleHelper.observe(single, single, MainThread.scheduler())
                val consumer = RevokeConsumer(7, task)
                val errorHandler = ErrorHandlers.of(task.host as ThAuthProjectDetailsActivity)
                disposables.add(observed.subscribe(consumer, AuthErrorConsumer(errorHandler, 14)))
            }
            9 -> {
                val activity = (target as ActivityLifecycleTask).view as UserDataVerificationActivity
                activity.finish()
            }
            10 -> {
                val activity = target as ForgetPasswordActivity
                activity.finish()
            }
            // The screen is finished before ending the call, so it closes even when endCall
            // throws. Any throwable from endCall is swallowed.
            11 -> {
                (target as VoipActivity).finish()
                // ending the call is best effort
                try {
                    SipCallHelper.endCall()
                } catch (e: Throwable) {
                }
            }
            12 -> {
                val activity = target as AddressSettingActivity
                val presenter = activity.presenter
                val addressDataList = activity.adapter.getCheckedItems()
                val view = presenter!!.view as AddressSettingActivity
                view.showLoading()
                // Address ids arrive as strings and are parsed here. A non-numeric id throws
                // NumberFormatException before the delete request is made, after loading has
                // already been shown.
                val addressIds = addressDataList.map { Integer.parseInt(it.id) }
                val single = (presenter.repository as TaipeiCardRepository).deleteAddresses(addressIds)
                val observed = rxstub.SingleOp(single, 0, MainThread.scheduler())
                val consumer = AddressDeleteConsumer(1, presenter)
                val errorHandler = ErrorHandlers.of(view)
                val observer = observed.subscribe(consumer, ErrorCallback(errorHandler, 10))
                // This subscription is tracked by the presenter, not by the activity.
                presenter!!.disposables.add(observer)
            }
            13 -> (target as SettingAction).invoke()
            14 -> {
                val presenter = (target as ChangePasswordActivity).presenter
                // The push-notification identity is logged out locally before the server call, so
                // this happens even if the request later fails.
                com.onesignal.OneSignal.logout()
                presenter.view.showLoading()
                val single = presenter.api.logout()
                val observed = rxstub.SingleOp(single, 0, MainThread.scheduler())
                val logoutAction = LogoutAction(15, presenter)
                // The main-thread single is wrapped again with a logout action bound to the
                // presenter. The final outcome reaches the shared logout success and error
                // consumers.
                val observer = rxstub.SingleOp(observed, 3, logoutAction)
                        .subscribe(SharedConsumers.logoutSuccess, SharedConsumers.logoutError)
                presenter.disposables.add(observer)
            }
            15 -> {
                // This is the same fixed page as type 5, started from the address edit screen
                // instead.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://houseno.civil.taipei/")
                (target as EditAddressInfoActivity).startActivity(intent)
            }
            else -> (target as MyMessageActivity).finishAfterTransition()
        }
    }
}
