/*
 * Routes many unrelated screen callbacks through one class: an integer kind picks the branch, and
 * target supplies the screen, presenter or task that branch casts to. The same instance can act as
 * a two-argument consumer, a one-argument consumer, a scale handler or a view-selection listener,
 * and each entry point switches on kind on its own, so one kind number means different things in
 * accept(first, second) and accept(value). Most branches either pass a response to
 * defaultResponseHandler with a follow-up action, or start another activity with extras in a
 * Bundle and a transition. The caller must pair each kind with a target of the type that branch
 * casts to.
 */
package app.dispatch6



import app.dispatch6.CaseSubmitPresenter as UploadPresenter
import app.bill.ActivityTask as ResponsePresenter
import app.action.PresenterAction
import actions.MessageAction
import dialog.showAlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.PayTaipeiBundles
import app.widget.ViewSelectionListener
import app.listeners.BaseActivity
import app.ui.listener.BindingBaseActivity as BillQueryActivity
import bus.EventBus2 as AppBus
import callbacks.ContextAction
import app.agreement.ErrorConsumer
import common.StaticAction
import conditions.ConditionMatcher
import dialogs.AlertBuilder
import errors.ErrorHandlers
import events.PaymentUpdatedEvent
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.NewsListActivity
import gov.alvavo.card.activity.SubscribeListActivity
import gov.alvavo.card.activity.SubscribeMsgDetailsActivity
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.OtherBillsActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.QueryHospitalPaymentActivity
import gov.alvavo.card.activity.bill.QueryMansionPaymentActivity
import gov.alvavo.card.activity.bill.QueryTaxActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.activity.register.AccountSignUpActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.service.platform.ServicePlatformActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.api.entity.service.AdditionalSetting
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.data.RegisterType
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.mvp.presenter.FeedbackResponseAction
import gov.alvavo.card.mvp.presenter.StatePresenter
import gov.alvavo.card.view.CustomTextInputEditText
import coupon.CouponFlowHandler
import coupon.CouponPromotionPresenter
import coupon.CouponListObserver as NewsListPresenter
import rxstub.SingleOp
import java.util.ArrayList
import java.util.HashMap
import listeners.DialogAction
import logging.Logger
import mainthread.MainThreadScheduler
import app.galnovik.model.RegisterData
import app.rx.UserLogPresenter as PagesPresenter
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.bill.ActivityStateObserver as UserTask
import screens.EventDialogAction
import app.listeners.BaseActivity as EventDialogActivity
import app.myservice.ServicePresenter
import state.ScreenState
import app.dialog.handlers.LambdaHandler
import actions.TaskAction
import upgrade.FailureAction
import zoom.ZoomAttacher

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the object the callback acts on.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : PairConsumer, ResultConsumer, ViewSelectionListener {

    // Completion callbacks: hide the loading indicator of the owning screen.
    override fun accept(first: Any?, second: Any?) {
        // Only kinds 0, 5, 7, 8, 11 and 12 are matched. Any other kind, for example 1 or 14,
        // treats target as an ActivityTask hosted by ServicePlatformActivity. Both arguments are
        // ignored.
        when (kind) {
            0 -> (target as UploadPresenter).view.hideLoading()
            5 -> ((target as PagesPresenter).view as BaseActivity).hideLoading()
            7 -> ((target as UserTask).host as IdCardAuthStep2Activity).hideLoading()
            8 -> ((target as ActivityTask).host as IdCardDataEditActivity).hideLoading()
            11 -> ((target as LambdaHandler).owner as AccountSignUpActivity).hideLoading()
            12 -> ((target as CouponFlowHandler).host as BasicAccountSignUpActivity).hideLoading()
            else -> ((target as ActivityTask).host as ServicePlatformActivity).hideLoading()
        }
    }

    /**
     * Each kind expects a fixed type for target and usually for value, and a mismatch throws
     * ClassCastException. Kind 5 hides the loading of the log page it follows; kinds not listed
     * here, including 0, 7, 8, 11 and 12, go to the CardInfoActivity branch.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // The two-argument branch for kind 5 casts this same presenter view to BaseActivity,
            // but this branch casts it to BaseActivityFragment.
            5 -> ((target as PagesPresenter).view as app.home.ui.BaseActivityFragment).hideLoading()
            1 -> {
                val response = value as BasicResponse<*>
                val presenter = target as ResponsePresenter
                // The host screen gets the standard response handling, with TaskAction 28 bound to
                // the presenter passed as the success action.
                response.defaultResponseHandler(presenter.host, onSuccess = TaskAction(28, presenter))
            }
            2 -> {
                val response = value as BasicResponse<*>
                val task = target as ActivityTask
                // The host must be a SatisfactionSurveyActivity; SurveyAction built from the task
                // and 0 is the success action.
                response.defaultResponseHandler(task.host as SatisfactionSurveyActivity, onSuccess = SurveyAction(task, 0))
            }
            3 -> {
                val activity = target as AccountLoginActivity
                // The sign-up screen's result comes back to the login activity under request code
                // 1. The click is logged after the launch.
                activity.startActivityForResult(Intent(activity, AccountSignUpActivity::class.java), 1)
                activity.tracker().logEvent("signin_signin_clicksignup", null)
            }
            4 -> {
                val msg = value as SubscriptionMsg
                val presenter = (target as SubscribeListActivity).presenter
                val bundle = Bundle()
                // The whole message goes to the detail screen as a Parcelable extra under
                // "subscriptionMsg".
                bundle.putParcelable("subscriptionMsg", msg)
                val activity = presenter.host
                val intent = Intent(activity, SubscribeMsgDetailsActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
                // Only an unread message (hasRead 0) starts the mark-read call. Any other value,
                // such as 1, just opens the detail screen.
                if (msg.hasRead == 0) {
                    // Marks the message as read on the server
                    activity.showLoading()
                    val single = presenter.api.markSubscriptionRead(msg.receiveId)
                    val scheduler = MainThreadScheduler.get()
                    // The API single is wrapped twice: first with the main-thread scheduler, then
                    // with PresenterAction 25.
                    val observed = SingleOp(single, 0, scheduler)
                    val action = PresenterAction(25, presenter)
                    val source = SingleOp(observed, 3, action)
                    val onSuccess = MessageAction(presenter, 23, msg)
                    val errorHandler = ErrorHandlers.forContext(activity)
                    // MessageAction 23 gets the success together with the message, and failures go
                    // to the activity's error handler through ErrorConsumer 9. The subscription is
                    // added to the presenter's disposables so it can be disposed with the
                    // presenter's other work.
                    val observer = source.subscribe(onSuccess, ErrorConsumer(errorHandler, 9))
                    presenter.disposables.add(observer)
                }
            }
            6 -> {
                val host = target as EventDialogActivity
                val builder = AlertBuilder(host)
                builder.setTitle(2131953563)
                builder.setMessage(2131952502)
                builder.setIcon(2131231115)
                // Because the dialog is not cancelable, it can only be left through its positive
                // button, whose EventDialogAction 1 is bound to the host.
                builder.cancelable = false
                builder.setPositiveButton(host.getString(2131951944), EventDialogAction(host, 1))
                val dialog = builder.build()
                // The host keeps a reference to the dialog it shows.
                host.dialog = dialog
                dialog.show()
            }
            9 -> {
                val response = value as CommonResponse
                // The toString and Logger.debug() calls don't affect the flow; only the status
                // picks the branch.
                response.toString()
                Logger.debug()
                val status = response.status
                val task = target as ActivityLifecycleTask
                val activity = task.host as ImmigrationCardAuthStep3Activity
                // Status 0 builds RegisterData from the contract token plus a map with the OCR
                // ID-card token and the account token. It then shows a dialog whose DialogAction
                // 12 carries that bundle. The String casts throw if ocrIdCardToken or
                // contractToken is null, while accountToken may be null.
                if (status == 0) {
                    val bundle = Bundle()
                    val map = HashMap<String, String?>()
                    map["ocrIdCardToken"] = task.ocrIdCardToken as String
                    map["accountToken"] = task.accountToken as String?
                    val type = RegisterType.PHONE
                    bundle.putParcelable("registerData", RegisterData(task.contractToken as String, map as HashMap<String, String>))
                    activity.showMessageDialog(activity.getString(2131953023), "", 2131231061, DialogAction(task, 12, bundle))
                } else if (response.status == 1091081) {
                    activity.showAlertDialog(activity.getString(2131952124), activity.getString(2131952229), 2131231113)
                } else {
                    val action = StaticAction(10)
                    response.defaultResponseHandler(task.host as ImmigrationCardAuthStep3Activity, onSuccess = action)
                }
            }
            10 -> {
                val response = value as BasicResponse<*>
                val presenter = target as CouponPromotionPresenter
                // Unlike the other response branches, this one gives separate outcomes:
                // ContextAction 19 gets the response on success, and FailureAction 1 is used on
                // failure.
                response.defaultResponseHandler(
                    presenter.host as PhoneAuthUpgradeMemberActivity,
                    success = ContextAction(presenter, 19, response),
                    failed = FailureAction(presenter, 1),
                )
            }
            13 -> {
                // This value type is never created, so the callback always fails
                if (value == null) {
                    val state = (target as StatePresenter).viewModel.state.value as ScreenState
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            14 -> {
                // Other screens listening on the bus are told about the payment change. After
                // that, loading is hidden and the edit screen finishes.
                AppBus.instance.post(PaymentUpdatedEvent())
                ((target as ActivityTask).host as EditParkingPaymentActivity).hideLoading()
                (target.host as EditParkingPaymentActivity).finish()
            }
            15 -> {
                val response = value as BasicResponse<*>
                // Only status 0 refreshes the list; any other status leaves the adapter as it was.
                // On status 0, data must be non-null or the !! throws.
                if (response.status == 0) {
                    val activity = (target as ActivityTask).host as EditWaterFeeActivity
                    @Suppress("UNCHECKED_CAST")
                    val list = response.data!! as List<Nothing>
                    val adapter = activity.adapter
                    val items = adapter.items
                    // The adapter's items are cleared and refilled in place, so the adapter keeps
                    // the same list object.
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            16 -> {
                val response = value as CommonResponse
                val task = target as ActivityTask
                val action = FeedbackResponseAction(task, 1)
                // The host must be a FeedbackActivity; FeedbackResponseAction 1 on the task is the
                // success action.
                response.defaultResponseHandler(task.host as FeedbackActivity, onSuccess = action)
            }
            17 -> {
                val item = value as NewsDataItem
                val bundle = Bundle()
                // Reading item.id and calling Logger.debug() have no effect; the id goes into the
                // extras as "newsId".
                item.id
                Logger.debug()
                bundle.putString("newsId", item.id)
                val activity = (target as NewsListPresenter).host as NewsListActivity
                val intent = Intent(activity, NewsDetailActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            20 -> {
                val activity = target as BillQueryActivity
                val text = (activity.binding.inputField as CustomTextInputEditText).text
                // Null or blank input, such as "   ", shows an alert that names the field from
                // fieldNameRes. Non-blank input must also pass isValidInput; if it fails, this
                // branch does nothing.
                if (text != null && !text.isBlank()) {
                    if (activity.isValidInput((activity.binding.inputField as CustomTextInputEditText).text.toString())) {
                        val intent = Intent(activity, PayTaipeiActivity::class.java)
                        val bundles = PayTaipeiBundles.shared
                        val input = (activity.binding.inputField as CustomTextInputEditText).text.toString()
                        // The extras are built from the screen's queryType and the untrimmed input
                        // text.
                        intent.putExtras(bundles.forQuery(activity.queryType, input))
                        activity.startActivity(intent)
                        activity.playEnterTransition()
                    }
                } else {
                    val title = activity.getString(2131953563)
                    activity.showAlertDialog(
                        title,
                        activity.getString(2131952891) + " " + activity.getString(activity.fieldNameRes),
                        2131231115,
                    )
                }
            }
            21 -> {
                // The click is logged first. A null item then throws at the !! when passed to
                // onPaymentItemSelected.
                val item = value as PaymentItem?
                val activity = target as OtherBillsActivity
                activity.trackEvent("payment_search_link", null)
                val presenter = activity.presenter
                presenter.onPaymentItemSelected(item!!)
            }
            23 -> {
                val activity = target as QueryMansionPaymentActivity
                // isValidInput sees the untrimmed text, and only the trimmed text is sent. For
                // example, " A123 " is validated with its spaces and sent as "A123".
                if (activity.isValidInput((activity.binding.inputField as CustomTextInputEditText).text.toString())) {
                    val presenter = activity.presenter
                    val idNo = (activity.binding.inputField as CustomTextInputEditText).text.toString().trim()
                    val list = ArrayList<String>()
                    list.add(idNo)
                    // forIds gets the presenter's token, a one-element ID list and "1". The
                    // presenter's host is used as the Context that launches PayTaipeiActivity.
                    val bundle = PayTaipeiBundles.shared.forIds(presenter.token as String?, list, "1")
                    val context: Context = presenter.host as QueryMansionPaymentActivity
                    val intent = Intent(context, PayTaipeiActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            24 -> {
                // Only a null value is accepted here
                if (value != null) {
                    throw ClassCastException()
                }
                (target as QueryTaxActivity).finish()
            }
            25 -> {
                val activity = target as WaterFeeActivity
                // The change event is logged before the edit screen opens.
                activity.tracker().logEvent("bill_waterbill_change", null)
                activity.startActivity(Intent(activity, EditWaterFeeActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            26 -> {
                // With no user, every service is shown. With a user, a service is kept if it has
                // no additionalSetting or no condition; otherwise it is kept only when
                // ConditionMatcher accepts the user. For example, three services where one has a
                // condition the user fails leaves two.
                var list = value as List<*>
                val presenter = target as ServicePresenter
                val view = presenter.view
                val user = presenter.user
                if (user != null) {
                    // Keeps only the services whose condition matches the user
                    val visibleList = ArrayList<Any?>()
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val info = next as TPServiceInfo
                        val additionalSetting: AdditionalSetting? = info.additionalSetting
                        val visible: Boolean
                        if (additionalSetting?.condition == null) {
                            visible = true
                        } else {
                            visible = ConditionMatcher.matches(info.additionalSetting!!.condition, user)
                            // Reading name.zhTw and calling Logger.debug() don't change
                            // visibility.
                            info.name.zhTw
                            Logger.debug()
                        }
                        if (visible) {
                            visibleList.add(next)
                        }
                    }
                    list = visibleList
                }
                val fragment = view as ServiceFragment
                // The view must be a ServiceFragment, and the list replaces the top service
                // adapter's items.
                fragment.topServiceAdapter.setItems(list as List<TPServiceInfo>)
            }
            28 -> {
                val presenter = (target as ApplyBikeCardActivity).presenter
                val bundle = Bundle()
                bundle.putSerializable("type", ContactType.PHONE)
                // The presenter and its user must be non-null. The user's phone number goes in as
                // "data", and ContactType.PHONE goes in under "type".
                val user = presenter!!.user as User
                bundle.putString("data", user.phoneNo)
                val host = presenter!!.host as ApplyBikeCardActivity
                val intent = Intent(host, EditMyContactInfoActivity::class.java)
                intent.putExtras(bundle)
                host.startActivity(intent)
                host.overridePendingTransition(2130772031, 2130772032)
            }
            else -> (target as CardInfoActivity).presenter.handleClick()
        }
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher = target as ZoomAttacher
        // Zooming out (factor below 1) is always applied; zooming in only while the current scale
        // is below maxScale. At scale 3 with maxScale 3, a factor of 1.2 is ignored but 0.9 is
        // applied. The check comes before scaling, so one step from just under maxScale can pass
        // it.
        if (attacher.scale() < attacher.maxScale || scaleFactor < 1.0f) {
            // The scale is applied around the focus point, and the matrix is refreshed only after
            // a scale is applied.
            attacher.zoomMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            attacher.refreshMatrix()
        }
    }

    /**
     * Whichever view is selected, only the delete-ID event is logged; the view itself is not used.
     */
    override fun onViewSelected(view: View) {
        (target as QueryHospitalPaymentActivity).tracker().logEvent("bill_MedicalExpenses_deleteID", null)
    }
}
