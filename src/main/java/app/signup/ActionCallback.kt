/*
 * Dispatches callbacks by an integer code: each instance keeps a fixed kind and a target, and
 * every entry point switches on kind, casts target and its argument to the types that kind
 * expects, then acts on the related screen. The one-argument accept handles responses and UI
 * events by opening screens, showing dialogs, updating fields or counts, and starting a card
 * query. The two-argument accept only hides a loading indicator. apply forwards to a dispatcher,
 * and onSuccess and onError2 drive biometric login. Callers must pair kind and target correctly,
 * because a mismatched pair throws ClassCastException at the cast.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.BaseActivity
import basepresenters.ResponseConsumer
import app.dispatch7.EditEasyCardDialogListener
import app.ui.main.ActionClickListener
import app.event.CommonUtils
import app.event.MyCouponCountEvent
import app.strings.ConfigStrings
import app.dispatch3.DialogBuilder
import dialog.DialogUtils
import app.dispatch12.TaggedDispatcher
import functional.Mapper
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.activity.NewsListActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryTaxActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.AddCardServiceAgreementActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.coupon.PromotionDetailsActivity
import gov.alvavo.card.activity.promo.PassDetailActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreData
import gov.alvavo.card.api.entity.store.GetStoresResponse
import gov.alvavo.card.mvp.presenter.AgreementResultHandler
import gov.alvavo.card.mvp.presenter.AppSettingPresenter
import gov.alvavo.card.mvp.presenter.CountsPresenter
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import gov.alvavo.card.mvp.presenter.FeedbackListConsumer
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.mvp.presenter.UserInfoBinder
import gov.alvavo.card.view.CustomTextInputEditText
import app.webview.ActionHandler
import app.dialog.handlers.DismissListener
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import listeners.ResultListener
import logging.Logger
import schedulers.SchedulerProvider
import app.util.callback.ActionLambda
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.bill.ActivityStateObserver as DataPresenter
import rxutil.RxHelper
import app.ui.listener.BillScanBaseActivity
import app.biometric.ResultCallback
import strings.StringUtils
import app.ui.router.ActionRouter
import app.textchange.TextViewTextChangeEvent
import agreement.ScreenLifecycleObserver as EditContactPresenter
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter
import coupon.CouponListObserver as NewsListPresenter
import coupon.CouponPromotionPresenter as PhoneAuthUpgradePresenter
import errors.ErrorHandlers as ErrorTargets
import java.util.Objects

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object the selected
 * behaviour works on.
 */
class ActionCallback : PairConsumer, ResultCallback, ResultConsumer, Mapper,
    ResultListener {
    /**
     * Each when below sends a kind that has no branch of its own to its else branch, so an unknown
     * kind is handled as the else branch's types.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 20 and wraps the given field in an ActionRouter, which becomes the target.
     */
    public constructor(text: EditText) {
        kind = 20
        target = ActionRouter(text)
    }

    /**
     * Single-argument entry point: o is the response or event, and its expected type depends on
     * kind.
     */
    override fun accept(o: Any?) {
        val target: Any? = this.target
        when (kind) {
            21 -> {
                // With kind 21, a userHoldingStatus of 1 starts a card query for the matching
                // card, and any other status opens the agreement screen.
                val data = o as ApplyCardServiceData
                val presenter = (target as AddCardServiceActivity).presenter
                val userHoldingStatus = data.userHoldingStatus
                val host = presenter!!.view as AddCardServiceActivity
                if (userHoldingStatus == 1) {
                    host.showLoading()
                    Objects.toString(presenter.items as List<*>)
                    Logger.i()
                    var tpCardInfo: TPCardInfo? = null
                    // Linear search through the presenter's items, where the first TPCardInfo
                    // whose tpcard.id equals data.id wins; when none matches, no query is sent.
                    for (info in presenter.items as List<*>) {
                        if ((info as TPCardInfo).tpcard.id == data.id) {
                            tpCardInfo = info
                            break
                        }
                    }
                    if (tpCardInfo != null) {
                        val cardId: String = tpCardInfo.id
                        val single = presenter.api.queryCard(cardId, "show")
                        val scheduled = RxHelper.applyScheduler(single, single, SchedulerProvider.main())
                        // The query result goes to ResponseConsumer kind 7 and failures go to
                        // ActionLambda kind 2; the disposable joins the presenter's set so it is
                        // disposed along with the presenter.
                        val consumer = ResponseConsumer(7, presenter)
                        val errorTarget = ErrorTargets.of(host)
                        val d: io.reactivex.rxjava3.disposables.Disposable = scheduled.subscribe(consumer, ActionLambda(errorTarget, 2))
                        presenter!!.disposables.add(d)
                    }
                    return
                }
                val bundle = Bundle()
                bundle.putParcelable("applyCardServiceData", data)
                val intent = Intent(host, AddCardServiceAgreementActivity::class.java)
                intent.putExtras(bundle)
                // Request code 100 identifies this launch when the result comes back to the host.
                host.startActivityForResult(intent, 100)
                host.overridePendingTransition(R.anim.in_from_bottom, R.anim.none)
                return
            }
            22 -> {
                val applyLibraryCardActivity = target as ApplyLibraryCardActivity
                val intent = Intent(applyLibraryCardActivity, EditAddressInfoActivity::class.java)
                applyLibraryCardActivity.startActivity(intent)
                applyLibraryCardActivity.overridePendingTransition(R.anim.in_from_bottom, R.anim.none)
                return
            }
            23 -> {
                // With kind 23, shows an error dialog with cancel and resend buttons;
                // EditEasyCardDialogListener kind 0 handles the buttons and DismissListener kind
                // 17 handles dismissal.
                val editEasyCardActivity = target as EditEasyCardActivity
                val string = editEasyCardActivity.getString(R.string.edit_easy_card_title)
                val string2 = editEasyCardActivity.getString(R.string.edit_easy_card_msg)
                BaseActivity.showDialogOnUi(
                    editEasyCardActivity, R.drawable.ic_error, string, string2, EditEasyCardDialogListener(
                        editEasyCardActivity, 0
                    ), DismissListener(
                        17
                    ), editEasyCardActivity.getString(R.string.edit_easy_card_cancel),
                    editEasyCardActivity.getString(
                        R.string.edit_easy_card_resend
                    ), R.color.blue_3b3be5
                )
                return
            }
            // With kind 24, the argument is ignored and only the hint view is made visible.
            24 -> {
                ((target as TaipeiPassActivity).binding.includedLayout.hintView as TextView).visibility =
                    View.VISIBLE
                return
            }
            // With kind 10, the loading indicator is hidden first, then the response goes to the
            // default handler with UserInfoBinder kind 1 as its success step.
            10 -> {
                val response = o as BasicResponse<*>
                val presenter = target as EditUserInfoPresenter
                presenter.activity.hideLoading()
                response.defaultResponseHandler(presenter.activity, null, UserInfoBinder(
                    presenter, 1))
                return
            }
            // With kind 3, the loading indicator on the agreement screen is hidden before the
            // shared response handling runs with AgreementResultHandler kind 1.
            3 -> {
                val response = o as CommonResponse
                val task = target as ActivityLifecycleTask
                (task.activity as AgreementActivity).hideLoading()
                val handler = AgreementResultHandler(task, 1)
                response.defaultResponseHandler(task.activity, null, handler)
                return
            }
            11 -> {
                val response = o as BasicResponse<*>
                val task = target as ActivityTask
                // The categories' answer has come: the feedback screen's handler closes "Please wait".
                ActionHandler(18, task).accept(response, null)
                response.defaultResponseHandler(task.host as FeedbackActivity, null,
                    FeedbackListConsumer(task, 0))
                return
            }
            // With kind 13, status 0 shows the first store of the response; any other status shows
            // the reason and code, for example reason "Error" with status 3 gives "Error（3）".
            13 -> {
                val response = o as GetStoresResponse
                val task = target as ActivityTask
                if (response.status == 0) {
                    val storeDataItem = response.data.get(0)
                    val passDetailActivity = task.host as PassDetailActivity
                    passDetailActivity.promoStoreDetailsFragment.showStoreData(storeDataItem)
                } else {
                    val passDetailActivity = task.host as PassDetailActivity
                    passDetailActivity.showMessage(
                        passDetailActivity.getString(R.string.title_hint_default),
                        response.reasonPhrase + "（" + response.status + "）")
                }
                return
            }
            14 -> {
                // With kind 14, every text change is copied into the field item, so it always
                // holds the latest text.
                val text = (o as TextViewTextChangeEvent).text.toString()
                (target as FieldsItem).setFieldData(text)
                return
            }
            15 -> {
                // Only a null event is accepted here.
                if (o != null) {
                    throw ClassCastException()
                }
                (target as BillScanBaseActivity).finish()
                return
            }
            16 -> {
                val parkingPaymentActivity = target as ParkingPaymentActivity
                // With kind 16, logs the submit event without parameters, then opens the query
                // screen with "save" set to true.
                parkingPaymentActivity.getAnalytics().logEvent("bill_parking_submit", null)
                val intent = Intent(parkingPaymentActivity, QueryParkingPaymentActivity::class.java)
                intent.putExtra("save", true)
                parkingPaymentActivity.startActivity(intent)
                parkingPaymentActivity.overridePendingTransition(R.anim.in_from_bottom, R.anim.none)
                return
            }
            17 -> {
                // With kind 17, each text change resets the changed view to the default text
                // colour, taken from the target's resources.
                val event = o as TextViewTextChangeEvent
                val resources = (target as CustomTextInputEditText).getResources()
                val color = CommonUtils.getColorCompat(resources, R.color.default_text_color)
                event.view.setTextColor(color)
                return
            }
            // With kind 18, any dialog already showing is dismissed before a new one replaces it,
            // so at most one such dialog stays on screen.
            18 -> {
                val queryTaxActivity = target as QueryTaxActivity
                val dialog = queryTaxActivity.dialog
                if (dialog != null) {
                    val shownDialog = if (dialog.isShowing) dialog else null
                    if (shownDialog != null) {
                        dialog.dismiss()
                    }
                }
                val dialogs = DialogBuilder(queryTaxActivity)
                val string = queryTaxActivity.getString(R.string.title_card_default)
                dialogs.cancelable = true
                (dialogs.binding.titleView as TextView).text = string
                val string2 = queryTaxActivity.getString(R.string.tax_invalidate_verify_code)
                val clickListener = ActionClickListener(6)
                (dialogs.binding.messageView as TextView).text = string2
                dialogs.clickListener = clickListener
                val newDialog = dialogs.build()
                // The new dialog is stored before it is shown, so the next call can find it and
                // dismiss it.
                queryTaxActivity.dialog = newDialog
                newDialog.show()
                return
            }
            19 -> {
                val queryWaterFeeActivity = target as QueryWaterFeeActivity
                // With kind 19, the entered number is joined from the inputs; an empty result
                // returns without any message.
                val waterFeeTextNumber = QueryWaterFeeActivity.joinInputText(queryWaterFeeActivity)
                if (StringUtils.isEmpty(waterFeeTextNumber)) {
                    return
                }
                // Only the length without hyphens is checked: "1234-567890" becomes 10 digits and
                // is queried as typed, with its hyphen, while "12-34567890-1" becomes 11 digits
                // and triggers the alert.
                if (waterFeeTextNumber.replace("-", "", false).length == 10) {
                    queryWaterFeeActivity.queryWaterFeePresenter.queryWaterFee(waterFeeTextNumber)
                } else {
                    val string3 = queryWaterFeeActivity.getString(R.string.error_invalidate_waterfee_number)
                    val string4 = queryWaterFeeActivity.getString(2131952231)
                    DialogUtils.showAlert(queryWaterFeeActivity, string3, string4, R.drawable.ic_error, null, 8)
                }
                return
            }
            4 -> {
                // With kind 4, the loading indicator is hidden and the view refreshed, then the
                // indicator is shown again just around the settings reset.
                val appSettingPresenter = target as AppSettingPresenter
                appSettingPresenter.activity.hideLoading()
                val appSettingActivity = appSettingPresenter.activity
                appSettingActivity.refreshView()
                appSettingActivity.showLoading()
                appSettingPresenter.settingsHelper.reset()
                appSettingActivity.hideLoading()
                return
            }
            6 -> {
                val event = o as MyCouponCountEvent
                // With kind 6, the current count data is read; if it has no coupon count, the
                // event is dropped.
                val countsViewModel = (target as CountsPresenter).viewModel
                    .countData.value
                val count = event.count
                val couponsCount = countsViewModel.couponsCount
                if (couponsCount != null) {
                    couponsCount.couponCount = count
                    // The updated count is published to observers and then saved to preferences.
                    countsViewModel.publishCount(countsViewModel.couponsCount)
                    countsViewModel.saveToPrefs()
                }
                return
            }
            else -> {
                // Else branch: builds the page URL from a configured prefix followed by the store
                // id, and passes the presenter's coordinates with sendToken false to the web view
                // screen.
                val data = o as SearchPromoStoreData
                val presenter = (target as PromotionDetailsActivity).getPresenter()
                val bundle = Bundle()
                bundle.putString("url", String.format("%s%s", ConfigStrings.get(1283494747697135917L), data.id))
                bundle.putDouble("longitude", presenter.longitude)
                bundle.putDouble("latitude", presenter.latitude)
                bundle.putBoolean("sendToken", false)
                val promotionDetailsActivity = presenter.activity
                val intent = Intent(promotionDetailsActivity, TPSWebViewActivity::class.java)
                intent.putExtras(bundle)
                promotionDetailsActivity.startActivity(intent)
                promotionDetailsActivity.overridePendingTransition(R.anim.in_from_bottom, R.anim.none)
                return
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // Wraps o in a one-element array and passes it to the dispatcher held as c in the target
        // SingleOp.
        return ((this.target as SingleOp).c as TaggedDispatcher).apply(arrayOf(o))
    }

    /**
     * Both arguments are ignored; each kind only hides the loading indicator of the screen reached
     * through its target, and any kind not listed is treated as DataPresenter.
     */
    public override fun accept(obj: Any?, obj2: Any?) {
        val target: Any? = this.target
        when (kind) {
            0 -> {
                (target as PhoneAuthSignUpPresenter).activity.hideLoading()
                return
            }
            1 -> {
                ((target as PhoneAuthUpgradePresenter).view as PhoneAuthUpgradeMemberActivity).hideLoading()
                return
            }
            12 -> {
                ((target as NewsListPresenter).view as NewsListActivity).hideLoading()
                return
            }
            5 -> {
                ((target as BasicAccountSignUpPresenter).view as BasicAccountSignUpActivity).hideLoading()
                return
            }
            7 -> {
                ((target as ActionHandler).owner as BindEasyCardActivity).hideLoading()
                return
            }
            8 -> {
                ((target as EditContactPresenter).view as EditMyContactInfoActivity).hideLoading()
                return
            }
            9 -> {
                ((target as ActivityTask).host as EditParkingPaymentActivity).hideLoading()
                return
            }
            else -> {
                ((target as DataPresenter).view as IdCardUpgradeDataEditActivity).hideLoading()
                return
            }
        }
    }

    /**
     * The credentials are logged and then passed to the login presenter's login with both flags
     * true.
     */
    public override fun onSuccess(userName: String, password: String) {
        "userName:" + userName
        Logger.i()
        "password:" + password
        Logger.i()
        (target as LoginPresenter).login(userName, true, password, true)
    }

    public override fun onError2(errorCode: Int, errorMessage: String) {
        Logger.i()
        // Codes 5 and 7 leave authentication running and only log; any other code, for example 3,
        // cancels it.
        if (errorCode != 5 && errorCode != 7) {
            (this.target as LoginPresenter).biometricLoginManager.cancelAuthentication()
        }
    }
}
