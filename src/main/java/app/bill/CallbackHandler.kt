/*
 * One object that stands in for many unrelated callback interfaces, with the kind number chosen at
 * construction selecting which body runs. Both accept overloads switch on kind. Most branches cast
 * target to the presenter, observer or activity that kind expects, then hide loading, forward a
 * response to defaultResponseHandler with a follow-up callback, or update a screen. Kind 12
 * instead wraps a ContentInfo, and the a, b, c and e accessors and toString read from it. The
 * other interface methods ignore kind and cast target directly.
 */
package app.bill



import app.bill.BillLaunchObserver as WaterFeeQueryPresenter
import app.bill.ActivityLifecycleTask
import app.util.callback.ActionLambda
import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.view.ContentInfo
import app.biometric.ApiService
import app.listeners.DialogConfig
import callback.SimpleCallback
import factories.InstanceFactory
import component.InstanceHolder
import coupon.CouponCallback
import coupon.CouponDialogListener
import coupon.CouponListPresenter
import coupon.CouponProxyPresenter
import coupon.CouponListObserver as CouponsHomePresenter
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter as CouponsMapPresenter
import functional.Mapper
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.activity.ThirdPartyOAuthLoginActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyResponse
import gov.alvavo.card.api.entity.app.InAppMsgData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import handler.ViewErrorHandler
import galnovik.GalnoVikCallback
import galnovik.GalnoVikPresenter
import app.dispatch6.CreateCasePresenter
import app.dialog.handlers.DismissListener
import app.dialog.handlers.LambdaHandler
import location.LocationChangeListener
import log.Logs
import mvp.ObserverAdapter
import agreement.CardDetailPresenter
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter
import presenters.ContentPresenter
import presenters.InAppMessagePresenter
import presenters.PresenterCallback
import presenter.AgreementPresenter as SubmitPresenter
import app.core.SessionState
import app.home.ui.BaseActivityFragment
import store.Store
import store.StoreProvider
import errors.ErrorHandlers
import java.util.Objects
import app.bill.ActivityStateObserver

/** Shared callback object; [kind] selects which callback body runs. */
class CallbackHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : ResultConsumer, Mapper, PairConsumer, androidx.core.view.ContentInfoCompatImpl,
    com.google.android.gms.location.ListenerNotifier, StoreProvider,
    InstanceFactory {

    /**
     * The no-argument form uses kind 22 and a null target. Kind 22 has no case of its own, so both
     * accept overloads fall to their else branches.
     */
    constructor() : this(22, null)

    // Wraps a ContentInfo (kind 12).
    constructor(
        clip: ContentInfo
    ) : this(12, clip)

    /**
     * The value argument is ignored. The observable comes from the observer's ApiService looked up
     * by the observer's key.
     */
    override fun apply(value: Any?): Any {
        val observer = this.target as ActivityStateObserver
        return (observer.service as ApiService).getByKey(observer.key as String).toObservable()
    }

    /**
     * Passes the wrapped Location to the given listener.
     */
    override fun f(listener: Any?) {
        (listener as LocationChangeListener).onLocationChanged(this.target as Location)
    }

    /**
     * Builds LocalSettings from the Context held in the InstanceHolder target.
     */
    override fun get(): Any {
        val context = (this.target as InstanceHolder).value as Context
        return com.google.firebase.sessions.settings.LocalSettings(context)
    }

    /**
     * The a, b, c and e accessors require target to be a ContentInfo (kind 12). Any other target
     * fails the cast with a ClassCastException.
     */
    override fun a() = (this.target as ContentInfo).clip

    override fun b() = (this.target as ContentInfo).flags

    override fun c(): ContentInfo? {
        return this.target as ContentInfo
    }

    /**
     * Synchronized on this handler instance and returns target as a Store.
     */
    @Synchronized
    fun getStore(): Store = this.target as Store

    override fun e() = (this.target as ContentInfo).source

    /**
     * Both arguments are ignored. Each kind only hides the loading indicator on its own host.
     */
    override fun accept(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                ((target as ActivityStateObserver).view as app.listeners.BaseActivity).hideLoading()
            }
            7 -> {
                ((target as ActivityTask).host as EditEasyCardActivity).hideLoading()
            }
            15 -> {
                ((target as CouponsMapPresenter).view as BaseActivityFragment).hideLoading()
            }
            16 -> {
                ((target as ActivityLifecycleTask).host as EnterCouponAmountActivity).hideLoading()
            }
            19 -> {
                ((target as BillScreenBinder).host as PromotionUseCheckActivity).hideLoading()
            }
            else -> {
                ((target as ActivityStateObserver).host as ForgetPasswordActivity).hideLoading()
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 is the RecordsChangedEvent subscriber in PaymentRecordPresenter.
            0 -> {
                val presenter = target as PaymentRecordPresenter
                // pageNumber is reset before loading because showRecords clears items only when
                // pageNumber is 1. A change seen after reaching page 3 therefore replaces the list
                // rather than appending to it.
                presenter.pageNumber = 1
                presenter.loadPage(1)
            }
            3 -> {
                ((target as WaterFeeQueryPresenter).host as QueryWaterFeeActivity).finish()
            }
            4 -> {
                ((target as ActivityStateObserver).host as WaterFeeActivity).hideLoading()
            }
            5 -> {
                val response = value as BasicResponse<*>
                val observer = target as ActivityStateObserver
                // On success, work continues in ActionLambda kind 10 with the response and the
                // observer.
                response.defaultResponseHandler(
                    observer.host as AddCardServiceActivity,
                    onSuccess = ActionLambda(response, 10, observer)
                )
            }
            6 -> {
                val response = value as BasicResponse<*>
                val data = response.data
                val presenter = target as CardDetailPresenter
                val view = presenter.view
                // A response carrying data refreshes account live data, observed through
                // CardResultCallback kind 7. With no data, loading is hidden and a dialog is shown
                // whose positive button uses DismissListener(17).
                if (data != null) {
                    val dependencies = presenter.dependencies
                    val accountData = dependencies.getAccountLiveData()
                    val action = agreement.CardResultCallback(presenter, 7)
                    accountData.e(presenter.owner, ObserverAdapter(6, action))
                    dependencies.getAccountLiveData().l(SimpleCallback(3), ErrorHandlers.forView(view))
                } else {
                    view.hideLoading()
                    view.showDialogConfig(
                        DialogConfig(
                            view.getString(2131953008),
                            view.getString(2131953473), -2,
                            view.getString(2131951944),
                            positiveListener = DismissListener(17)
                        )
                    )
                }
            }
            8 -> {
                val message = value as InAppMsgData?
                Objects.toString(message)
                Logs.logger.info()
                // A null message throws a NullPointerException here, after logging.
                val data = message!!

                val presenter = target as InAppMessagePresenter
                // The icon is -2 and every other field starts at its default. Title and message
                // are only set when present, each localized with the presenter's language.
                val dialogConfig = DialogConfig(icon = -2)
                val language = presenter.language
                if (data.title != null) {
                    dialogConfig.title = data.title.getText(language)
                }

                if (data.body != null) {
                    dialogConfig.message = data.body.getText(language)
                }

                val buttons = data.buttonsData
                // With no buttons, the dialog has none.
                if (buttons.isNotEmpty()) {
                    // With two or more buttons, the first becomes the negative button and the
                    // second the positive one, and any extra entries are ignored. For example,
                    // three buttons give buttons[0] as negative, buttons[1] as positive, and
                    // buttons[2] unused.
                    if (buttons.size >= 2) {
                        val firstData = buttons[0]
                        val secondData = buttons[1]
                        val firstButton = presenter.buildButton(firstData)
                        val firstListener = firstButton.second
                        dialogConfig.negativeText = firstButton.first
                        dialogConfig.negativeListener = firstListener
                        val secondButton = presenter.buildButton(secondData)
                        val secondListener = secondButton.second
                        dialogConfig.positiveText = secondButton.first
                        dialogConfig.positiveListener = secondListener
                    } else {
                        val buttonPair = presenter.buildButton(buttons[0])
                        val listener = buttonPair.second
                        dialogConfig.positiveText = buttonPair.first
                        dialogConfig.positiveListener = listener
                    }
                }

                presenter.view.showDialogConfig(dialogConfig)
            }
            9 -> {
                val presenter = target as ContentPresenter
                presenter.view.hideLoading()
                presenter.view.showErrorView()
            }
            10 -> {
                val response = value as BasicResponse<*>
                val presenter = target as SubmitPresenter
                // Loading is hidden before the response is checked, so it is cleared on failure as
                // well as success.
                presenter.view.hideLoading()
                val callback = PresenterCallback(presenter, 2)
                response.defaultResponseHandler(presenter.view, onSuccess = callback)
            }
            11 -> {
                val response = value as BasicResponse<*>
                response.toString()
                Logs.logger.info()

                val observer = target as ActivityStateObserver
                val listener = LambdaHandler(12, observer)
                // On success, work continues in LambdaHandler kind 12 with the observer.
                response.defaultResponseHandler(observer.host as VerifyMyPhoneDataActivity, onSuccess = listener)
            }
            14 -> {
                val presenter = target as CouponsHomePresenter
                val couponRepository = presenter.repository as SessionState
                val callback = SimpleCallback(3)
                val fragment = presenter.host as CouponsHomepageFragment
                // Refreshes the session state with no success action beyond SimpleCallback(3).
                // Errors go to ViewErrorHandler kind 24 for the coupons homepage fragment.
                couponRepository.refresh(callback, ViewErrorHandler(24, fragment))
            }
            17 -> {
                val response = value as ProxyResponse<*>
                val presenter = target as CouponProxyPresenter
                response.defaultResponseHandler(presenter.view, onSuccess = CouponCallback(presenter, 1))
            }
            18 -> {
                (target as CouponListPresenter).view.hideLoading()
            }
            20 -> {
                // Logs the failure, hides loading, and shows a dialog whose actions go to
                // DialogActions kind 6 with the same lifecycle task.
                Logs.logger.error()
                val state = target as ActivityLifecycleTask
                val activity = state.host as ScanPromoCodeActivity
                activity.hideLoading()
                activity.showDialog(
                    activity.getString(2131952124),
                    activity.getString(2131952230),
                    2131231113,
                    app.eleinvoice.DialogActions(state, 6)
                )
            }
            26 -> {
                val response = value as BasicResponse<*>
                val presenter = target as GalnoVikPresenter
                // On success, GalnoVikCallback kind 1 receives both the response and the
                // presenter.
                response.defaultResponseHandler(presenter.view, onSuccess = GalnoVikCallback(response, presenter, 1))
            }
            27 -> {
                val response = value as BasicResponse<*>
                val presenter = target as GalnoVikCaseDetailsPresenter
                response.defaultResponseHandler(
                    presenter.host as GalnoVikCaseDetailsActivity,
                    onSuccess = LambdaHandler(26, presenter)
                )
            }
            28 -> {
                val response = value as BasicResponse<*>
                // Only status 0 fills the form. Any other status leaves every field unchanged and
                // does not set presenter.user.
                if (response.status == 0) {
                    val user = response.data!! as User
                    val presenter = target as CreateCasePresenter
                    presenter.user = user
                    val binding = presenter.view.binding
                    binding.idNoView.setText(user.idNo)
                    val realName =
                        if (!TextUtils.isEmpty(user.realName)) {
                            user.realName
                        } else {
                            user.username
                        }
                    binding.nameView.setText(realName)
                    binding.emailView.setText(user.email)
                    binding.phoneView.setText(user.phoneNo)
                    binding.idNoInput.setText(user.idNo)
                    binding.nameInput.setText(realName)
                    val emailInput = binding.emailInput
                    emailInput.setText(realName)
                    binding.phoneInput.setText(user.phoneNo)
                    emailInput.setText(user.email)
                }
            }
            else -> {
                Objects.toString(value)
                Logs.logger.info()

                (target as ThirdPartyOAuthLoginActivity).presenter!!.reload()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // A kind 12 handler prints as "ContentInfoCompat{...}" around the wrapped
            // ContentInfo's text. Every other kind uses Object's default form.
            12 -> {
                "ContentInfoCompat{" + (this.target as ContentInfo).toString() + "}"
            }
            else -> {
                super.toString()
            }
        }
    }
}
