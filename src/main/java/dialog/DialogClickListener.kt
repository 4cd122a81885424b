/*
 * Implements one DialogInterface.OnClickListener whose integer kind picks a click action and whose
 * target is cast to the object type that action needs. Most branches close a screen by finishing a
 * host, sometimes after setting a result, posting an event on AppEventBus or logging an analytics
 * event. A few branches start background work instead: they show a loading indicator, build an Rx
 * request, subscribe it with success and error handlers, and add the disposable to the owner's
 * composite. The creator must pair kind and target correctly, because a mismatched target makes
 * the cast throw ClassCastException at click time, and every kind outside 0 to 28 falls into the
 * else branch.
 */
package dialog


import app.ui.dialog.RandomCodeDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import app.biometric.ApiService
import app.listeners.BaseActivity
import app.listeners.BaseAppBarActivity
import bus.AppEventBus
import app.dispatch7.CallbackDispatcher2
import agreement.CardDetailPresenter
import card.CardScreenTask
import app.bill.ActivityLifecycleTask as LibraryCardTask
import com.canhub.cropper.CropImageActivity
import coupon.CouponFlowHandler
import coupon.TicketsListPresenter
import app.common.ui.CallbackDispatcher
import errors.ErrorHandlers as ErrorHandling
import events.BindCardEvent
import app.event.CardRefreshEvent
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.ThirdPartyOAuthLoginActivity
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.fragment.MessageFragment
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import gov.alvavo.card.fragment.card.SwipeCardFragment
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import gov.alvavo.card.mvp.presenter.LoginPresenter
import app.action.PresenterAction
import gov.alvavo.card.mvp.presenter.PresenterCallbacks
import app.webview.ActionHandler
import gov.alvavo.card.mvp.presenter.ResultCallbacks
import holder.ActivityHolder
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableOperator
import rxstub.SingleOp
import app.util.DispatchingLambda
import app.agreement.ResultMapper
import app.ui.router.ActionRouter
import rx.SchedulerHelper
import schedulers.SchedulerProvider
import app.signup.AgreementLifecycleObserver
import app.signup.PhoneAuthSignUpPresenter
import strings.StringDecoder
import app.galnovik.view.DispatchCallback
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.bill.ActivityLifecycleTask as BillListTask
import app.agreement.ErrorConsumer
import app.agreement.ErrorConsumer as ErrorConsumerAdapter
import app.bill.LedgerPresenter
import app.bill.ActivityLifecycleTask as PaymentDetailsTask
import app.bill.PaymentRecordPresenter
import app.bill.PaymentSearchController
import schedulers.BackgroundSchedulers
import livedata.MobileBarcodeLiveData

// One listener class shared by many dialogs; kind selects the action run on click.
class DialogClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : DialogInterface.OnClickListener {

    /**
     * The suppression is needed for kind 18, where target is cast to a function type; generic
     * types are erased at run time, so that cast only checks that target is a one-argument
     * function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The branch depends only on kind, and which is read only by kind 18, so for every other
        // kind it makes no difference which dialog button was pressed.
        when (kind) {
            0 -> {
                val it = target as RandomCodeDialog
                (it.inputField as EditText).text.toString()
                // This is the only branch that dismisses the dialog itself, after resetting the
                // dialog's confirmed flag.
                it.confirmed = false
                dialog.dismiss()
            }
            1 -> {
                val it = target as MessageFragment
                val presenter = it.presenter
                val type = it.type
                // The cast requires the presenter's view to be MyMessageActivity, so this branch
                // throws when the fragment's presenter is attached to any other view.
                val activity = presenter.view as MyMessageActivity
                activity.showLoading()
                val request = (presenter.repository as ApiService).getMessages(type)
                // The request is wrapped twice, first with the scheduler from SchedulerProvider
                // and then with a dispatcher bound to the presenter, before it is subscribed.
                val scheduled = SingleOp(request, 0, SchedulerProvider.get())
                val mapped = SingleOp(scheduled, 3, CallbackDispatcher2(9, presenter))
                val onSuccess = ActionRouter(presenter, type, 26, false)
                val errorHandler = ErrorHandling.handlerFor(activity)
                val disposable = mapped.subscribe(onSuccess, ErrorConsumer(errorHandler, 12))
                // Adding the subscription to the presenter's composite ties its lifetime to the
                // presenter, so clearing that composite cancels a request that is still running.
                presenter.disposables.add(disposable)
            }
            2 -> {
                val it = target as SwipeCardFragment
                val webIntent = Intent(it.requireContext(), TPSWebViewActivity::class.java)
                val bundle = Bundle()
                // The page address is stored under the key "url" in the extras bundle, and
                // StringDecoder produces it at run time from a numeric constant.
                bundle.putString("url", StringDecoder.decode(1283494666092757293L))
                webIntent.putExtras(bundle)
                it.startActivity(webIntent)
                // The two numbers go to overridePendingTransition as the enter and exit animation
                // resource ids, and the call must follow startActivity to apply to that
                // transition.
                it.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            3 -> {
                val holder = target as ActivityHolder
                // Kinds 3 to 9, 13 to 16, 21 and 26 only call finish on a host, with no result,
                // event or log.
                holder.activity.finish()
            }
            4 -> {
                val it = target as ActivityLifecycleTask
                (it.host as AddBindingBillActivity).finish()
            }
            5 -> {
                val it = target as LedgerPresenter
                it.activity.finish()
            }
            6 -> {
                val it = target as PaymentRecordPresenter
                it.activity.finish()
            }
            7 -> {
                // BillListTask, LibraryCardTask and PaymentDetailsTask are aliases of
                // ActivityLifecycleTask, so these branches differ only in which host type they
                // cast to.
                val it = target as BillListTask
                (it.host as MyBindingBillListFragment).finish()
            }
            8 -> {
                val it = target as PaymentSearchController
                it.activity.finish()
            }
            9 -> {
                val it = target as PaymentDetailsTask
                (it.host as PayTaipeiPaymentDetailsActivity).finish()
            }
            10 -> {
                val it = target as ActivityLifecycleTask
                (it.host as ApplyBikeCardActivity).finish()
                // The event is posted after the screen finishes, so CardRefreshEvent subscribers
                // can reload card data once the application screen closes; kind 11 does the same
                // for the library card screen.
                AppEventBus.instance.post(CardRefreshEvent())
            }
            11 -> {
                val it = target as LibraryCardTask
                (it.host as ApplyLibraryCardActivity).finish()
                AppEventBus.instance.post(CardRefreshEvent())
            }
            12 -> {
                val it = target as CardDetailPresenter
                val mView = it.mView
                mView.showLoading()
                // The non-null assertion throws NullPointerException when cardInfo has no cardId,
                // and showLoading has already run by then.
                val cardId = it.cardInfo.cardId!!
                // The repository is asked to set this card's status to "hide".
                val request = it.mCardServerDataRepository.changeCardStatus(cardId, "hide")
                val scheduled = SchedulerHelper.applyScheduler(request, request, SchedulerProvider.get())
                val onSuccess = DispatchCallback(10, it)
                val errorHandler = ErrorHandling.handlerFor(mView)
                val disposable = scheduled.subscribe(onSuccess, ErrorConsumerAdapter(errorHandler, 2))
                // As in kind 1, the subscription joins the presenter's composite so it can be
                // cancelled with the presenter.
                it.mCompositeDisposable.add(disposable)
            }
            13 -> {
                val it = target as CardScreenTask
                it.activity.finish()
            }
            14 -> {
                val it = target as CouponFlowHandler
                (it.host as MyPassListFragment).finish()
            }
            15 -> {
                val it = target as TicketsListPresenter
                it.activity.finish()
            }
            16 -> {
                val it = target as ActivityLifecycleTask
                (it.host as VenueDetailActivity).finish()
            }
            17 -> {
                val handler = target as ActionHandler
                (handler.owner as BaseAppBarActivity).showLoading()
                val c = DispatchingLambda(22, handler)
                val errorAction = ResultMapper(5)
                val mViewModel = handler.data as MobileBarcodeLiveData
                val request = mViewModel.apiService.allowConnectAPS("")
                // Unlike kind 1, this request is only scheduled and not mapped; success goes to a
                // CallbackDispatcher built from the view model and c, and errors go to a
                // CallbackDispatcher2 wrapping errorAction.
                val disposable = SingleOp(request, 0, SchedulerProvider.get())
                    .subscribe(
                        CallbackDispatcher(mViewModel, 7, c),
                        CallbackDispatcher2(23, errorAction)
                    )
                mViewModel.disposables.add(disposable)
            }
            18 -> {
                // Only index 0 selects the camera; any other value selects the gallery, so a
                // standard button index such as DialogInterface.BUTTON_POSITIVE (-1) gives
                // GALLERY.
                val openSource = target as (CropImageActivity.Source) -> Unit
                openSource.invoke(
                    if (which == 0) CropImageActivity.Source.CAMERA
                    else CropImageActivity.Source.GALLERY
                )
            }
            19 -> {
                val listener = target as ActivityHolder
                val it = listener.activity
                // RESULT_OK is set before finish so the calling activity receives it in
                // onActivityResult.
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            20 -> {
                val presenter = (target as MainActivity).presenter
                val action = PresenterAction(presenter, 2)
                // subscribeOn runs presenter action 2 on the background scheduler; action 3 runs
                // on completion, and PresenterCallbacks.completableError receives any error.
                val completable = CompletableOperator(0, action).subscribeOn(BackgroundSchedulers.scheduler)
                val onComplete = PresenterAction(presenter, 3)
                val onError = PresenterCallbacks.completableError
                completable.subscribe(CallbackCompletableObserver(onError, onComplete))
            }
            21 -> {
                val it = target as ThirdPartyOAuthLoginActivity
                it.finish()
            }
            22 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException.
                intent.data = Uri.parse("market://details?id=gov.alvavo.pass")
                (target as BaseActivity).startActivity(intent)
            }
            23 -> {
                val task = target as ActivityTask
                val it = task.host as IdCardAuthSettingPwdActivity
                // Kinds 23 to 25 share this shape and differ only in host type and event name; the
                // caller must check for result code 200 rather than RESULT_OK, and logging after
                // finish still runs because finish only schedules the activity's destruction.
                it.setResult(200)
                it.finish()
                it.analyticsService.logEvent("signup_OCRsignupSucess_view", null)
            }
            24 -> {
                val task = target as ActivityTask
                val it = task.host as ImmigrationCardAuthSettingPwdActivity
                it.setResult(200)
                it.finish()
                it.analyticsService.logEvent("signup_ARCsignupSucess_view", null)
            }
            25 -> {
                val task = target as ActivityTask
                val it = task.host as PhoneAuthSettingPwdActivity
                it.setResult(200)
                it.finish()
                it.analyticsService.logEvent("signup_MIDsignupSucess_view", null)
            }
            26 -> {
                val it = target as PhoneAuthSignUpPresenter
                it.activity.finish()
            }
            27 -> {
                val it = target as AgreementLifecycleObserver
                // Kinds 27 and 28 only log an analytics event through the activity's analytics
                // service and close no screen.
                it.activity.analyticsService.logEvent("signup_TurnOffWifi_ok", null)
            }
            28 -> {
                val it = target as LoginPresenter
                it.activity.analyticsService.logEvent("Signin_EmailUpgrade_no", null)
            }
            else -> {
                // Kinds outside 0 to 28, negative ones included, reach this branch, which finishes
                // BindEasyCardActivity and posts BindCardEvent for its subscribers.
                val it = target as ActionHandler
                val mActivity = it.owner as BindEasyCardActivity
                mActivity.finish()
                AppEventBus.instance.post(BindCardEvent())
            }
        }
    }
}
