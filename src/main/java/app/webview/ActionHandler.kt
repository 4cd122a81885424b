package app.webview

import app.listeners.HostView
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import dialog.DialogUtils
import app.biometric.ApiService
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.binding.AppBarBinding
import app.card.ApplyCardAction
import app.card.ApplyCardCallback
import app.card.ApplyCardConsumer
import app.card.ApplyCardHandler
import app.card.ApplyCardResultHandler
import agreement.AgreementDialogClickListener
import ui.BaseView
import coupon.CouponListObserver
import coupon.CouponFlowHandler
import coupon.CouponPromotionPresenter
import app.dialog.MessageDialogBuilder
import app.webview.ActionHandler2
import app.dialog.handlers.DismissListener
import app.dialog.handlers.ErrorHandler
import app.emoji.EmojiMatchCallback
import app.emoji.GlyphMetadata
import app.emojiwidget.TextViewHelper
import app.error.ErrorFactory
import launcher.AgreementLauncher
import app.event.MyPassCountEvent
import app.event.ResourceUtils
import app.event.ResultEvent
import app.galnovik.model.RegisterData
import app.home.ui.BaseActivityFragment
import app.listeners.BaseActivity
import app.agreement.ServiceAgreementListener
import gov.alvavo.card.view.text.PwdDataInputLayout
import logging.LoggerHolder
import app.myservice.ServicePresenter
import app.permission.PermissionHelper
import app.agreement.ResultMapper
import schedulers.SchedulerProvider
import app.scan.PermissionDialogHelper
import app.signup.FinishAction
import app.signup.PhoneAuthSignUpPresenter
import app.strings.ConfigStrings
import app.textchange.TextViewTextChangeEvent
import app.util.callback.ActionLambda
import app.util.sort.SortComparator
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.NewsListActivity
import gov.alvavo.card.activity.SubscribeListActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.ThirdPartyOAuthLoginActivity
import gov.alvavo.card.activity.bill.EditParkingPaymentActivity
import gov.alvavo.card.activity.bill.EditWaterFeeActivity
import gov.alvavo.card.activity.bill.OtherBillsActivity
import gov.alvavo.card.activity.bill.QueryMansionPaymentActivity
import gov.alvavo.card.activity.bill.QueryTaxActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceAgreementActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.api.entity.news.NewsResponse
import gov.alvavo.card.api.entity.ticket.TicketsCount
import gov.alvavo.card.data.RegisterType
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.mvp.presenter.AppSettingPresenter
import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter
import gov.alvavo.card.mvp.presenter.CountsPresenter
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.mvp.presenter.LogoutCallback
import gov.alvavo.card.mvp.presenter.SettingsActionFunction
import rxstub.SingleOp
import java.util.ArrayList
import java.util.HashMap
import android.content.pm.PackageManager

/**
 * Shared callback for many screens; [kind] selects which behaviour runs and
 * [target] holds the object that behaviour works on.
 */
class ActionHandler : ResultConsumer, EmojiMatchCallback, PairConsumer, androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Selects the branch that runs in both accept methods and in onCreate. Each method reads the
     * number on its own, so the same value can mean different work: kind 7 casts the target to
     * ActivityTask in the one-argument accept, while onCreate treats it as a
     * SubscribeMsgDetailsActivity.
     */
    val kind: Int
    /**
     * Never cast when it is stored, only inside the branch chosen by kind. A handler built with a
     * target of the wrong type fails with ClassCastException when it is called, not when it is
     * constructed.
     */
    val target: Any

    /**
     * Fixes kind at 28 and wraps the view in a TextViewHelper, so callers cannot pick the kind for
     * this form.
     */
    constructor(view: TextView) {
        this.kind = 28
        this.target = TextViewHelper(view)
    }

    /**
     * General form: the caller pairs a kind with a target of the type that the kind's branch casts
     * to.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Runs the branch for kind on the incoming value o. Kinds not listed below, including any new
     * number, fall into the else branch, which applies for a card service and requires an
     * AddCardServiceAgreementActivity target.
     */
    override fun accept(o: Any) {
        val subject = this.target
        when (this.kind) {
            // Clears the error on the binding's header and empties its title view, which keeps
            // both in step when the user edits the field.
            0 -> {
                val binding = subject as AppBarBinding
                val header = binding.header as PwdDataInputLayout
                // The error is cleared only while one is shown. A header with a null or empty
                // message is left alone, so the title is not blanked on every event.
                if (!TextUtils.isEmpty(header.errorMsg)) {
                    header.setError(null)
                    (binding.titleView as TextView).setText("")
                }
            }

            // Logs the analytics event first, then opens the web screen through the presenter's
            // context with the configured url and isSubscribe set to false.
            1 -> {
                val listener = subject as SubscribeListActivity
                listener.analytics.logEvent("frontpage_subscribesheet_setA", null)
                val presenter = listener.presenter
                val bundle = Bundle()
                bundle.putString("url", ConfigStrings.get(1283492140651987245L))
                bundle.putBoolean("isSubscribe", false)
                val context = presenter.context
                val intent = Intent(context, TPSWebViewActivity::class.java)

                // The extras go on the intent before startActivity, because the launched activity
                // reads the url and flag from it.
                intent.putExtras(bundle)
                context.startActivity(intent)
            }

            // Hides the fragment's loading indicator before the response is handled, so it is gone
            // on both success and failure. Success is passed on to a BaseViewModel of kind 3
            // wrapping the same ActionHandler2.
            2 -> {
                val response = o as BasicResponse<*>
                val handler = subject as ActionHandler2

                (handler.view as BaseActivityFragment).hideLoading()
                response.defaultResponseHandler(handler.view as HostView,
                    success = BaseViewModel(3, handler))
            }

            // Builds the exit dialog. Its one confirm button is an ExitDialogListener of kind 0
            // bound to the same activity.
            4 -> {
                val activity = subject as BaseActivity
                val messageDialogBuilder = MessageDialogBuilder(activity)
                messageDialogBuilder.setTitleResId(R.string.dialog_exit_galnovik_title)
                messageDialogBuilder.setMessageResId(R.string.dialog_exit_galnovik_content)
                messageDialogBuilder.setIcon(R.drawable.common_icon_popwindow_alert)
                // Set before createDialog so that the built dialog takes the non-cancelable
                // setting.
                messageDialogBuilder.cancelable = false
                messageDialogBuilder.setSecondaryButton(activity.getString(R.string.common_confirm),
                    ExitDialogListener(activity, 0))
                // The dialog is stored in activity.exitDialog before it is shown, so the activity
                // keeps a reference to the instance on screen.
                messageDialogBuilder.createDialog().also { activity.exitDialog = it }.show()
            }

            // Handles a CommonResponse for the ID card step 3 screen. Status 0 takes the success
            // path, one status code gets its own warning, and every other status goes to the
            // default handler.
            5 -> {
                val response = o as CommonResponse
                val taskQueue = LoggerHolder.logger
                response.toString()
                taskQueue.i(*arrayOfNulls<Any>(0))
                val status = response.status
                val activityTask = subject as ActivityLifecycleTask
                val activity = activityTask.activity as IdCardAuthStep3Activity
                // On success, packs the OCR token, the account token and the contract token into a
                // RegisterData and shows a success dialog that carries it.
                if (status == 0) {
                    val bundle = Bundle()
                    val map = HashMap<String, String?>()
                    // The task's state must hold the OCR token. When it is null this throws
                    // UninitializedPropertyAccessException rather than sending an incomplete
                    // request.
                    val ocrIdCardToken = activityTask.state as String?
                        ?: throw UninitializedPropertyAccessException("lateinit property ocrIdCardToken has not been initialized")
                    map["ocrIdCardToken"] = ocrIdCardToken
                    // Unlike the other two tokens, the account token may be null and is stored as
                    // is; the map's value type allows it.
                    map["accountToken"] = activityTask.payload as String?
                    RegisterType.PHONE
                    val contractToken = activityTask.extra as String?
                        ?: throw UninitializedPropertyAccessException("lateinit property contractToken has not been initialized")
                    // RegisterData takes the contract token and the token map. The bundle is
                    // handed to an ActionLambda of kind 11 together with the task, for the
                    // dialog's button.
                    bundle.putParcelable("registerData",
                        RegisterData(contractToken, map))

                    activity.showDialog(activity.getString(R.string.phone_auth_otp_title),
                        "",
                        R.drawable.common_icon_popwindow_success,
                        ActionLambda(
                            activityTask,
                            11,
                            bundle))
                } else if (response.status == 1091081) {
                    // This status gets a warning dialog built from the activity's own strings
                    // instead of the default response handling.
                    DialogUtils.showMessage(activity,
                        activity.getString(R.string.phone_auth_email_occupied_title),
                        activity.getString(R.string.phone_auth_email_occupied_content),
                        R.drawable.dialog_toast_warrning,
                        null,
                        8)
                } else {
                    // Other non-zero statuses use the shared default handling, with success mapped
                    // through a ResultMapper of kind 10.
                    response.defaultResponseHandler(activityTask.activity,
                        success = { ResultMapper(10)(it) })
                }
            }

            // Handles a CommonResponse for the password setting screen. On success it hands on to
            // a BaseViewModel of kind 8 wrapping the same task.
            7 -> {
                val response = o as CommonResponse
                val taskQueue = LoggerHolder.logger
                response.toString()
                taskQueue.i(*arrayOfNulls<Any>(0))
                val activityTask = subject as ActivityTask
                response.defaultResponseHandler(activityTask.host as PhoneAuthSettingPwdActivity,
                    success = BaseViewModel(8, activityTask))
            }

            // Success goes to a BaseViewModel of kind 9 over the presenter. The failure path runs
            // a FinishAction of kind 1 on that presenter.
            8 -> {
                val response = o as BasicResponse<*>
                val phoneAuthSignUpPresenter = subject as PhoneAuthSignUpPresenter
                response.defaultResponseHandler(phoneAuthSignUpPresenter.activity,
                    success = BaseViewModel(9, phoneAuthSignUpPresenter),
                    failed = { FinishAction(phoneAuthSignUpPresenter, 1).invoke() })
            }

            // Reads an account and a password from the event's result string and logs in with
            // them, passing true for both flags.
            10 -> {
                val resultEvent = o as ResultEvent
                val taskQueue = LoggerHolder.logger
                resultEvent.toString()
                taskQueue.i(*arrayOfNulls<Any>(0))
                val result = resultEvent.result
                val delimiters = arrayOf(":")
                // Splits on the first colon. "user01:pw" gives account "user01" and password "pw",
                // and "user01:a:b" gives password "a:b". A result with no colon throws on
                // parts[1].
                val parts = result.split(*delimiters, limit = 2)
                val account = parts[0]
                val password = parts[1]
                (subject as LoginPresenter).login(account, true, password, true)
            }

            // Hands the response to the default handler on the settings activity, with success
            // going to a SettingsActionFunction of kind 2 over the presenter.
            11 -> {
                (o as BasicResponse<*>).defaultResponseHandler((subject as AppSettingPresenter).activity,
                    success = SettingsActionFunction(subject, 2))
            }

            // Stores the new ticket count in the repository, pushes it to the repository's update,
            // then caches it in preferences as JSON along with the time it was written.
            13 -> {
                val event = o as MyPassCountEvent
                val repository = (subject as CountsPresenter).viewModel3.ticketRepository.value
                val count = event.count
                // The count is assigned first because both update and the JSON write read
                // repository.ticketsCount. That makes the later !! non-null, since it was just
                // set.
                repository.ticketsCount = TicketsCount(count)
                repository.update(repository.ticketsCount)
                val edit = repository.preferences.edit()
                edit.putString("cacheTicketsCountData", repository.serializer.toJson(repository.ticketsCount!!))
                    .putLong("cacheTicketsCountDataTime", System.currentTimeMillis())
                // apply() commits the SharedPreferences edit asynchronously and does not report
                // failure.
                edit.apply()
            }

            // Forwards the value unchanged to the BaseViewModel held as target.
            14 -> {
                (subject as BaseViewModel).invoke(o)
            }

            // Only status 0 changes the list. Any other status leaves the adapter as it was and
            // shows nothing.
            16 -> {
                val response = o as BasicResponse<*>
                if (response.status == 0) {
                    val host = (subject as ActivityTask).host as EditParkingPaymentActivity
                    // A status 0 response with null data throws here.
                    val data = response.data!!
                    // Unchecked cast: the data is taken to be a list of the adapter's item type,
                    // and any other shape fails later, when the items are used.
                    val list = data as List<Nothing>
                    val adapter = host.adapter
                    val items = adapter.items
                    // Clear and then addAll replace the whole list, so repeated responses do not
                    // pile up rows. Kind 19 appends instead.
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }

            // Keeps news items below priority 100, sorts them with a SortComparator of kind 5 and
            // adds them to the news list adapter.
            19 -> {
                val response = o as NewsResponse
                if (response.status == 0) {
                    val list = ArrayList<NewsDataItem>()
                    val data = response.data
                    val filtered = ArrayList<NewsDataItem>()
                    for (item in data) {
                        // Strictly less than: an item with priority 99 is kept, and one with
                        // priority 100 or more is dropped.
                        if ((item as NewsDataItem).priority < 100) {
                            filtered.add(item)
                        }
                    }
                    list.addAll(filtered)
                    list.sortWith(SortComparator(5))
                    val activity = (subject as CouponListObserver).host as NewsListActivity
                    val adapter = activity.newsAdapter
                    // Adds to the items already shown rather than replacing them, and then
                    // refreshes the whole list.
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }

            // Ends the OAuth login screen with the error's message in the result intent. The
            // result code is the activity's requestTimeout value.
            20 -> {
                val error = o as Throwable
                val activity = subject as ThirdPartyOAuthLoginActivity
                val intent = Intent()
                // Throwable.message may be null, in which case the caller receives a null "error"
                // extra.
                intent.putExtra("error", error.message)
                activity.setResult(activity.requestTimeout, intent)
                activity.finish()
            }

            // Copies the current text of the changed field into the FieldsItem on every text
            // change event.
            21 -> {
                (subject as FieldsItem).setFieldData((o as TextViewTextChangeEvent).text.toString())
            }

            // Logs the tapped item's name under payment_others_click, then opens its detail
            // through the presenter.
            22 -> {
                val item = o as PaymentItem
                val bundle = Bundle()
                bundle.putString("item", item.itemName)
                val otherBillsActivity = subject as OtherBillsActivity
                otherBillsActivity.logAnalyticsEvent("payment_others_click", bundle)
                otherBillsActivity.presenter.openPaymentDetail(item)
            }

            // The colour is looked up through the target EditText's resources but applied to the
            // view carried by the event.
            23 -> {
                val event = o as TextViewTextChangeEvent
                val editText = subject as EditText
                val color = ResourceUtils.getColor(editText.resources, R.color.new_app_black)
                event.view.setTextColor(color)
            }

            // Logs the scan event before starting the scan.
            24 -> {
                val queryMansionPaymentActivity = subject as QueryMansionPaymentActivity
                queryMansionPaymentActivity.analytics.logEvent("bill_rental_scan", null)
                queryMansionPaymentActivity.startScan()
            }

            // Opens the barcode scanner only when the camera permission is already granted.
            // Otherwise it asks for confirmation first.
            25 -> {
                val queryTaxActivity = subject as QueryTaxActivity
                if (PermissionHelper.checkPermission(queryTaxActivity,
                        "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                ) {
                    queryTaxActivity.startActivity(Intent(queryTaxActivity,
                        ScanTaxBarcodeActivity::class.java))
                    queryTaxActivity.overridePendingTransition(R.anim.activity_main_out,
                        R.anim.activity_sub_in)
                } else {
                    val string =
                        queryTaxActivity.getString(R.string.bill_barcode_required_permissions_title)
                    // Confirming runs a PermissionDialogHelper of kind 1 for this activity, and
                    // cancelling runs a DismissListener of kind 17.
                    queryTaxActivity.showConfirmDialog("",
                        string,
                        R.drawable.common_icon_popwindow_alert,
                        PermissionDialogHelper(queryTaxActivity, 1),
                        DismissListener(17),
                        queryTaxActivity.getString(R.string.common_confirm),
                        queryTaxActivity.getString(R.string.common_cancel))
                }
            }

            // Logs the add event, then opens the water fee query screen with the same slide
            // transition used elsewhere in this class.
            26 -> {
                val waterFeeActivity = subject as WaterFeeActivity
                waterFeeActivity.analytics.logEvent("bill_waterbill_add", null)
                waterFeeActivity.startActivity(Intent(waterFeeActivity,
                    QueryWaterFeeActivity::class.java))
                waterFeeActivity.overridePendingTransition(R.anim.activity_main_out,
                    R.anim.activity_sub_in)
            }

            // Looks up the agreement for the galnoVik service. When the pair's first value is
            // true, the screen is launched through the agreement flow; otherwise the service
            // fragment launches it directly.
            27 -> {
                val presenter = subject as ServicePresenter
                val result = presenter.findAgreementByServiceName("galnoVik")
                val context = presenter.context
                val intent = Intent(context, GalnoVikHomepageActivity::class.java)
                val serviceView = presenter.view
                // When first is true, second must be non-null, because it is unwrapped with !!
                // below.
                if (result.first) {
                    AgreementLauncher.startWithAgreement(serviceView,
                        intent,
                        result.second!!,
                        4)
                } else {
                    (serviceView as ServiceFragment).launchService(intent)
                }
            }

            else -> {
                // Applies for a card service from the agreement screen. The checkbox gates
                // everything, then the card's propName picks a specific request, with an agency
                // validation check as the fallback.
                val addCardServiceAgreementActivity = subject as AddCardServiceAgreementActivity
                val viewBinding = addCardServiceAgreementActivity.viewBinding
                // When the agreement is not checked, only a message is shown; no loading is
                // started and no request is sent.
                if ((viewBinding.agreementCheckBox as CheckBox).isChecked) {
                    val presenter = addCardServiceAgreementActivity.presenter
                    val agreementActivity = presenter!!.activity as AddCardServiceAgreementActivity
                    // Loading is shown before any branch. The request branches leave hiding it to
                    // their callbacks, while the bicycle and non-agency paths hide it directly.
                    agreementActivity.showLoading()
                    // The presenter's state must hold the ApplyCardServiceData, or this throws
                    // before any request.
                    val propName = (presenter!!.state as ApplyCardServiceData?
                        ?: throw UninitializedPropertyAccessException("lateinit property applyCardServiceData has not been initialized")).propName
                    val disposables = presenter!!.disposables
                    val apiService = presenter!!.extra as ApiService
                    // Known card types have their own request; any other falls through to the agency check below.
                    when (propName.hashCode()) {
                        -1799976909 -> {
                            // The string is compared again because different strings can share a
                            // hash code. On a mismatch control leaves the when and reaches the
                            // agency check.
                            if (propName == "tpeGovEmployee") {
                                // Each request is wrapped twice in SingleOp with the app's
                                // scheduler and is subscribed with a success consumer and an
                                // ErrorHandler of kind 2. The disposable joins the presenter's set
                                // so that it is tracked with the others.
                                disposables.add(
                                    SingleOp(SingleOp(apiService.getGovEmployeeCard(), 0, SchedulerProvider.get()),
                                        3,
                                        ApplyCardAction(presenter, 1))
                                        .subscribe(ApplyCardConsumer(presenter, 1),
                                            ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                                // Returning here keeps a matched card from also running the agency
                                // validation below.
                                return
                            }
                        }

                        -415088810 -> {
                            // The bicycle card sends no request. Loading is hidden at once and the
                            // user is either sent to bind a phone or to the bicycle application
                            // screen.
                            if (propName == "tpeBicycle") {
                                agreementActivity.hideLoading()
                                // A null or empty phone number stops the flow with a dialog, whose
                                // confirm button is an AgreementDialogClickListener of kind 0. The
                                // presenter's payload must hold the user, or this throws.
                                if (TextUtils.isEmpty((presenter!!.payload as User?
                                        ?: throw UninitializedPropertyAccessException("lateinit property user has not been initialized")).phoneNo)
                                ) {
                                    agreementActivity.showConfirmDialog(agreementActivity.getString(R.string.dialog_apply_bike_confirm_title),
                                        agreementActivity.getString(R.string.dialog_apply_bike_confirm_content),
                                        R.drawable.common_icon_popwindow_alert,
                                        AgreementDialogClickListener(presenter, 0),
                                        DismissListener(17),
                                        agreementActivity.getString(R.string.dialog_bind_phone_confirm),
                                        agreementActivity.getString(R.string.common_cancel))
                                    return
                                }
                                // Passes the card service id to the bicycle application screen as
                                // "cardId".
                                val bundle = Bundle()
                                bundle.putString("cardId",
                                    (presenter!!.state as ApplyCardServiceData?
                                        ?: throw UninitializedPropertyAccessException("lateinit property applyCardServiceData has not been initialized")).id)
                                val intent = Intent(agreementActivity, ApplyBikeCardActivity::class.java)
                                intent.putExtras(bundle)
                                agreementActivity.startActivity(intent)
                                agreementActivity.overridePendingTransition(R.anim.activity_main_out,
                                    R.anim.activity_sub_in)
                                // The agreement page is closed after the next screen starts.
                                agreementActivity.closePage()
                                return
                            }
                        }

                        -131120366 -> {
                            // Same chain as the employee card, with the library request; it pairs
                            // an ApplyCardCallback of kind 0 with an ApplyCardConsumer of kind 0.
                            if (propName == "tpeLibrary") {
                                disposables.add(
                                    SingleOp(SingleOp(apiService.getLibraryCard(), 0, SchedulerProvider.get()),
                                        3,
                                        ApplyCardCallback(presenter, 0))
                                        .subscribe(ApplyCardConsumer(presenter, 0),
                                            ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                                return
                            }
                        }

                        163037955 -> {
                            // Same chain, with the village request; it pairs an ApplyCardHandler
                            // of kind 2 with an ApplyCardAction of kind 2.
                            if (propName == "tpeVillage") {
                                disposables.add(
                                    SingleOp(SingleOp(apiService.getVillageCard(), 0, SchedulerProvider.get()),
                                        3,
                                        ApplyCardHandler(presenter, 2))
                                        .subscribe(ApplyCardAction(presenter, 2),
                                            ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                                return
                            }
                        }

                        519458528 -> {
                            // Same chain, with the retiree request; it pairs an
                            // ApplyCardResultHandler with an ApplyCardCallback of kind 2.
                            if (propName == "tpeGovRetire") {
                                disposables.add(
                                    SingleOp(SingleOp(apiService.getGovRetireCard(), 0, SchedulerProvider.get()),
                                        3,
                                        ApplyCardResultHandler(presenter))
                                        .subscribe(ApplyCardCallback(presenter, 2),
                                            ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                                return
                            }
                        }

                        672366181 -> {
                            // Same chain, with the marketing vendor request; it pairs an
                            // ApplyCardConsumer of kind 2 with an ApplyCardResultHandler.
                            if (propName == "tpeMarketingVendor") {
                                disposables.add(
                                    SingleOp(SingleOp(apiService.getMarketingVendorCard(), 0, SchedulerProvider.get()),
                                        3,
                                        ApplyCardConsumer(presenter, 2))
                                        .subscribe(ApplyCardResultHandler(presenter),
                                            ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                                return
                            }
                        }
                    }
                    // Reached by any propName that matched no branch, including one whose hash
                    // matched but whose text did not.
                    val applyCardServiceData =
                        presenter!!.state as ApplyCardServiceData?
                            ?: throw UninitializedPropertyAccessException("lateinit property applyCardServiceData has not been initialized")
                    // Only the value 1 sends the agency validation request for the card id. Any
                    // other value just hides the loading that was shown above.
                    if (applyCardServiceData.isAgencyValidationCard == 1) {
                        val applyCardServiceData2 =
                            presenter!!.state as ApplyCardServiceData?
                                ?: throw UninitializedPropertyAccessException("lateinit property applyCardServiceData has not been initialized")
                        disposables.add(
                            SingleOp(SingleOp(apiService.getAgencyValidation(applyCardServiceData2.id), 0, SchedulerProvider.get()),
                                3,
                                ApplyCardCallback(presenter, 1))
                                .subscribe(ApplyCardHandler(presenter, 1),
                                    ErrorHandler(ErrorFactory.create(agreementActivity), 2)))
                    } else {
                        agreementActivity.hideLoading()
                    }
                } else {
                    // A title, message and alert icon are shown, and the screen stays as it is.
                    DialogUtils.showMessage(addCardServiceAgreementActivity,
                        addCardServiceAgreementActivity.getString(R.string.dialog_card_agreement_required_title),
                        addCardServiceAgreementActivity.getString(R.string.dialog_card_agreement_required_content),
                        R.drawable.common_icon_popwindow_alert,
                        null,
                        8)
                }
            }
        }
    }

    /**
     * Both arguments are ignored. Each kind hides the loading indicator on its own screen, and
     * kind 15 also removes accounts. Any kind not listed expects an ActivityTask whose host is a
     * FeedbackActivity.
     */
    override fun accept(o: Any?, t: Any?) {
        when (this.kind) {
            6 -> {
                ((this.target as ActivityLifecycleTask).activity as ImmigrationCardAuthStep3Activity).hideLoading()
            }

            9 -> {
                (((this.target as CouponPromotionPresenter).view) as PhoneAuthUpgradeMemberActivity).hideLoading()
            }

            12 -> {
                ((this.target as CouponFlowHandler).host as BasicAccountSignUpInputDataActivity).hideLoading()
            }

            15 -> {
                val presenter = this.target as ChangePasswordPresenter
                val activity = presenter.activity
                activity.hideLoading()
                // Accounts are matched by the account type from resources and by this app's
                // package name.
                val accountType = activity.getString(R.string.keca_account_type)
                val packageName = presenter.context.packageName
                val accountManager = presenter.accountManager
                val accounts =
                    accountManager.getAccountsByTypeForPackage(accountType, packageName)
                // Each matching account is removed with its own LogoutCallback of kind 1. When no
                // account matches, only the loading indicator changes.
                for (account in accounts) {
                    accountManager.removeAccount(account, LogoutCallback(presenter, 1), null)
                }
            }

            17 -> {
                (((this.target as ActivityTask).host) as EditWaterFeeActivity).hideLoading()
            }

            else -> {
                (((this.target as ActivityTask).host) as FeedbackActivity).hideLoading()
            }
        }
    }

    /** Marks the glyph as excluded when the matched text equals [target]. */
    override fun handleMatch(cs: CharSequence, start: Int, end: Int, glyph: GlyphMetadata?): Boolean {
        // Compares the matched range, from start inclusive to end exclusive, with the target text.
        // The target must be a String and the glyph must be non-null on a match.
        if (TextUtils.equals(cs.subSequence(start, end), this.target as String)) {
            // Keeps the two low flag bits and sets bit 2. For example, flags 11 becomes 11 and 3 =
            // 3, then 3 or 4 = 7. Returning false marks the match as handled.
            glyph!!.flags = glyph.flags and 3 or 4
            return false
        }
        // Text that differs from the target leaves the glyph untouched and returns true.
        return true
    }

    /**
     * Returns the handler itself, so the caller of getResult gets this same instance.
     */
    override fun getResult(): Any {
        return (this)
    }

    /**
     * Extra payload set only by the three-argument and two-argument constructors. It stays null
     * otherwise, and getIsNeedPwd needs it to be an ApiService.
     */
    @JvmField var data: Any? = null
    /**
     * owner, view and activity return the same target, and repository returns data. They are
     * read-only names over those two values.
     */
    val owner: Any get() = target
    val view: Any get() = target
    val repository: Any? get() = data
    /**
     * Owned by this handler. getIsNeedPwd adds its subscription here, so the handler holds it.
     */
    @JvmField val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * The arguments are given in a different order and delegate to the kind and target constructor
     * before data is set.
     */
    constructor(owner: Any, data: Any?, kind: Int) : this(kind, owner) {
        this.data = data
    }

    /**
     * Uses kind 0, so a one-argument accept on this handler expects an AppBarBinding target.
     */
    constructor(owner: Any, data: Any?) : this(owner, data, 0)

    /** Kind 7 (SubscribeMsgDetailsActivity): shows the message the screen was opened with and requests it by its receive id. */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // A message's receive id is preferred over the "id" extra. A null or non-numeric id, such
        // as "abc", does nothing, while "42" runs the handler with 42 and the message, which may
        // be null.
        if (kind != 7) return
        val intent = (target as gov.alvavo.card.activity.SubscribeMsgDetailsActivity).intent
        val msg = intent.getParcelableExtra<gov.alvavo.card.api.entity.SubscriptionMsg>("subscriptionMsg")
        (msg?.receiveId ?: intent.getStringExtra("id"))?.toIntOrNull()?.let { app.handler.SubscribeMsgHandler(this, it).invoke(msg) }
    }

    /**
     * Requires an ApplyEasyPayAgreementActivity target and an ApiService in data. It shows loading
     * and then sends the request; success goes to a TaggedDispatcher of kind 17 over this handler,
     * and errors go to an ErrorHandler of kind 2.
     */
    fun getIsNeedPwd() {
        val activity = owner as gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity
        activity.showLoading()
        disposables.add(SingleOp((data as ApiService).applyEasyPayAgreement(), 0, SchedulerProvider.get())
            .subscribe(app.dispatch12.TaggedDispatcher(17, this), ErrorHandler(ErrorFactory.create(activity), 2)))
    }
    /** The screen this handler presents (its target), as the banner list handler reads it. */
    val activity: Any get() = target
}
