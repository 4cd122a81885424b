/*
 * Acts as one lifecycle presenter shared by many screens. Each constructor stores the host screen,
 * one service object and two loose slots (data and extra), and sets a numeric type that chooses
 * the branch run later. When the lifecycle reaches start, observeOnStart casts activity, data and
 * dependency back to the classes that branch expects. It then reads intent extras, fills views and
 * subscribes LiveData or event-bus streams, keeping Rx subscriptions in the inherited disposables.
 * onDestroy uses the same type to pick its cleanup, and openDstItem and addMyPayItem act on the
 * state set up at construction or start.
 */
package app.bill




import app.agreement.ErrorConsumer as ErrorForwarder
import app.bill.BindingBillCallback as BillResultCallback
import app.bill.PaymentItemData2 as BillListData
import app.signup.ActionCallback
import presenter.AddressListConsumer
import agreement.ShortcutPassHandler
import agreement.CardServiceListHandler
import agreement.BikeCardStateHandler
import app.api.TokenServiceClient
import app.agreement.BaseActivityPresenter
import app.agreement.CallbackAdapter
import mvp.ObserverAdapter
import app.binding.ImageFrameBinding
import app.biometric.ApiService
import app.biometric.DateUtils
import app.cachekey.TicketApi
import app.click.ActionClickListener
import app.click.ObserverFunctionAdapter
import app.click.ClickHandler
import app.common.MultiTypeHolder
import app.core.AppDependencies
import app.core.UserViewModel
import app.dispatch6.ActionDispatcher
import app.dispatch7.SwitchingCallback
import app.event.ResultCallbackEvent
import app.dialog.handlers.LambdaHandler
import app.galnovik.view.DispatchCallback
import app.listeners.BaseActivity
import app.listeners.DialogConfig
import logging.Logger
import callbacks.ResultHandler
import schedulers.SchedulerProvider
import schedulers.BackgroundSchedulers
import app.strings.EncodedStrings
import app.task.CallbackHandler
import app.ticket.TicketsFilterListener
import app.ui.listener.ActivityClickListener
import app.ui.listener.BindingBillClickListener
import app.util.callback.ActionLambda
import mh.RefreshEvent
import app.util2.AppUtils
import rxview.ViewClicks
import rxview.ViewEvents
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.DeleteBindingBillActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.ticket.DSTItem
import gov.alvavo.card.api.entity.ticket.VenueRequest
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Implements TicketsFilterListener so the venue screen can hand a tapped item to openDstItem,
 * which relies on the ToolbarSetting kept in data.
 */
class ActivityStateObserver : BaseActivityPresenter, TicketsFilterListener {
    // type 決定此 observer 服務哪一個畫面
    val type: Int
    /**
     * Held as a plain Context, and each branch casts it to the screen class for its type, so
     * pairing a type with the wrong screen throws ClassCastException at start.
     */
    val activity: Context
    val host get() = activity
    val view get() = activity
    /**
     * The concrete class depends on the constructor: ApiService, TokenServiceClient or TicketApi.
     * Branches and accessors such as api, client and apiRepository cast it back.
     */
    val dependency: Any
    /**
     * Its meaning changes with type: AppDependencies, UserViewModel, a ToolbarSetting or a cache
     * directory from construction, or a value stored at start such as the phone string, a User or
     * OCR data.
     */
    var data: Any? = null
    /**
     * Second per-type slot: a string code, a language code, an empty list, or a phone number or
     * access token written during start.
     */
    var extra: Any? = null

    /**
     * General constructor for types without one of their own; data1 goes straight into data, as
     * with the cache directory that onDestroy reads for types 10 and 11.
     */
    constructor(activity: Context, dependency: Any, data1: Any?, type: Int) {
        this.type = type
        this.activity = activity
        this.dependency = dependency
        data = data1
    }

    /**
     * data stays null here, so this constructor only fits a type whose start and destroy paths
     * never cast data before writing it, such as 7 or 9.
     */
    constructor(activity: BaseActivity, dependency: Any, type: Int) {
        this.type = type
        this.activity = activity
        this.dependency = dependency
        extra = ""
    }

    /**
     * Water-fee screen as type 3; both slots hold "1", and the type-3 branch reads neither of
     * them.
     */
    constructor(activity: WaterFeeActivity, dependency: ApiService) {
        this.type = 3
        this.activity = activity
        this.dependency = dependency
        extra = "1"
        data = "1"
    }

    /**
     * Parking screen as type 2; like the water-fee constructor, it sets slots that the type-2
     * branch does not read.
     */
    constructor(activity: ParkingPaymentActivity, dependency: ApiService) {
        this.type = 2
        this.activity = activity
        this.dependency = dependency
        extra = "2"
        data = "1"
    }

    /**
     * Type 12 leaves data and extra unset because the start branch fills both from the intent;
     * client casts dependency back to TokenServiceClient.
     */
    constructor(activity: IdCardUpgradeDataEditActivity, dependency: TokenServiceClient) {
        this.type = 12
        this.activity = activity
        this.dependency = dependency
    }

    /**
     * Type 0: data must be the AppDependencies whose addBindingResult is observed at start and
     * whose binding list addMyPayItem refreshes; api casts dependency to ApiService for that
     * request.
     */
    constructor(activity: AddBindingBillActivity, dependency: ApiService, data: AppDependencies, extra: String) {
        this.type = 0
        this.activity = activity
        this.dependency = dependency
        this.data = data
        this.extra = extra
    }

    /**
     * Type 1 observes deleteBindingResult on data; extra starts as an empty list.
     */
    constructor(activity: DeleteBindingBillActivity, dependency: ApiService, data: AppDependencies) {
        this.type = 1
        this.activity = activity
        this.dependency = dependency
        this.data = data
        extra = ArrayList<Any>()
    }

    /**
     * Type 4 observes addCardServiceResult on data and calls cardServices on the ApiService at
     * start.
     */
    constructor(activity: AddCardServiceActivity, dependency: ApiService, data: AppDependencies) {
        this.type = 4
        this.activity = activity
        this.dependency = dependency
        this.data = data
        extra = ArrayList<Any>()
    }

    /**
     * extra becomes "TW" when the language starts with zh in any letter case, so "zh-Hant" and
     * "ZH" both give "TW" and "en" gives "EN". It is later sent as the venue request's language,
     * and data is the ToolbarSetting that openDstItem passes to the web view.
     */
    constructor(activity: VenueDetailActivity, ticketsServiceApi: TicketApi, language: String) {
        this.type = 8
        this.activity = activity
        this.dependency = ticketsServiceApi
        extra = if (language.startsWith("zh", true)) "TW" else "EN"
        data = ToolbarSetting(false, "#FFFFFF", "#000000", "#FFFFFF", "#FFFFFF", "#FFFFFF")
    }

    /**
     * Type 13 has no case of its own in observeOnStart and is handled by the else branch, which
     * also receives any other type without a case.
     */
    constructor(activity: AddressSettingActivity, dependency: ApiService, userDataLiveData: UserViewModel) {
        this.type = 13
        this.activity = activity
        this.dependency = dependency
        this.data = userDataLiveData
    }

    /**
     * Runs the start-up work for the screen chosen by type; each branch assumes that screen's
     * constructor was used, because it casts activity, data and dependency without checks.
     */
    override fun observeOnStart(owner: LifecycleOwner) {
        val dependency = dependency
        when (type) {
            0 -> {
                val addBindingBillActivity = activity as AddBindingBillActivity
                val bundle = addBindingBillActivity.intent?.extras
                if (bundle != null) {
                    // A redirect extra means the screen has a return target: the URL-decoded value
                    // is stored on the screen, the back-button frame is hidden and the icon view
                    // is shown with its own click listener in its place.
                    val url1 = bundle.getString("redirect")
                    if (url1 != null) {
                        val url = URLDecoder.decode(url1)
                        addBindingBillActivity.redirectUrl = url
                        val binding = addBindingBillActivity.binding.appBar
                        ((binding.backButton as ImageFrameBinding).frame as FrameLayout).visibility = View.INVISIBLE
                        val iconView = binding.iconView as ImageView
                        iconView.visibility = View.VISIBLE
                        iconView.setImageDrawable(addBindingBillActivity.resources.getDrawable(2131231072, null))
                        iconView.setOnClickListener(BindingBillClickListener(addBindingBillActivity, 2))
                    }
                }
                // itemId is null when the intent has no extras; the result observer is attached
                // either way and receives that value.
                val itemId = bundle?.getInt("itemId")
                (data as AppDependencies).addBindingResult()
                        .observe(owner, ObserverFunctionAdapter(1, BillResultCallback(this, itemId, 0)))
            }
            1 -> {
                val deleteBindingBillActivity = activity as DeleteBindingBillActivity
                // Needs a bundle holding a parcelable item; if either is missing, the !! operators
                // throw before anything is observed.
                val item = deleteBindingBillActivity.bundle()!!.getParcelable<BindingItem>("item")!!
                (data as AppDependencies).deleteBindingResult()
                        .observe(owner, ObserverFunctionAdapter(3, ActionLambda(this, 4, item)))
            }
            2 -> {
                // Both subscriptions below listen on the shared bus subject and stay in
                // disposables until the presenter disposes them.
                val bus = SwitchingCallback.bus
                disposables.add(bus.subject.ofType(ResultCallbackEvent::class.java)
                        .subscribe(ResultHandler(3, this), ErrorConsumer.resultError))

                // 查詢最新項目
                val refresh = bus.subject.ofType(RefreshEvent::class.java)
                        .observeOn(SchedulerProvider.main())
                        .doOnEach(DispatchCallback(5, this))
                        .flatMap(Mapper(1, this))
                        .observeOn(SchedulerProvider.main())
                        .doOnEach(CallbackAdapter(3, this))
                // The chain moves to the main thread before and after the flatMap, so both
                // doOnEach steps run there whatever thread the inner stream uses. An error ends
                // the chain, and RefreshEvents posted after that are no longer handled by it.
                disposables.add(refresh.subscribe(CallbackHandler(6, LambdaHandler(8, this)),
                        ErrorConsumer.parkingListError))

                val parkingPaymentActivity = activity as ParkingPaymentActivity
                val bundle = parkingPaymentActivity.intent?.extras
                if (bundle != null) {
                    // 設置參數
                    val url1 = bundle.getString("redirect")
                    if (url1 != null) {
                        val url = URLDecoder.decode(url1)
                        parkingPaymentActivity.redirectUrl = url
                        val binding = parkingPaymentActivity.binding.header
                        ((binding.backButton as ImageFrameBinding).frame as FrameLayout).visibility = View.INVISIBLE
                        val iconView = binding.iconView as ImageView
                        iconView.visibility = View.VISIBLE
                        iconView.contentDescription = parkingPaymentActivity.getString(2131951915)
                        iconView.setImageDrawable(parkingPaymentActivity.resources.getDrawable(2131231072, null))
                        iconView.setOnClickListener(ActionClickListener(24, parkingPaymentActivity))
                        // History-button clicks are kept in the screen's own disposables, not the
                        // presenter's, and they are only wired when a redirect was given.
                        val toBillHist = ViewClicks.clicks(parkingPaymentActivity.binding.historyButton)
                                .subscribe(ActionCallback(16, parkingPaymentActivity))
                        parkingPaymentActivity.activityDisposables.add(toBillHist)
                    }
                    // 顯示最新項目和紀錄
                    if (bundle.getBoolean("load", false)) {
                        // The refresh subscription above is already active, so this post reaches
                        // it. With load true and no parcelled list, two RefreshEvents are posted,
                        // this one and the one in the else branch below.
                        bus.post(RefreshEvent())
                    }
                    // A parcelled list replaces the adapter's items in place and is redrawn
                    // without a fetch. Without it a refresh is posted, and when there are no
                    // extras at all, neither happens.
                    val listData = bundle.getParcelable<BillListData>("data")
                    if (listData != null) {
                        val newItems = listData.items
                        val adapter = parkingPaymentActivity.adapter
                        val billList = adapter.items
                        billList.clear()
                        billList.addAll(newItems)
                        adapter.notifyDataSetChanged()
                    } else {
                        bus.post(RefreshEvent())
                    }
                }
            }
            // 繳水費
            3 -> {
                // Same refresh pattern as type 2, with water-fee steps and error consumer; it has
                // to be subscribed before the posts further down so they are not missed.
                val bus = SwitchingCallback.bus
                val refresh = bus.subject.ofType(RefreshEvent::class.java)
                        .observeOn(SchedulerProvider.main())
                        .doOnEach(ResultHandler(6, this))
                        .flatMap(DispatchCallback(7, this) as io.reactivex.rxjava3.functions.Function<Any?, io.reactivex.rxjava3.core.Observable<Any?>>)
                        .observeOn(SchedulerProvider.main())
                        .doOnEach(Mapper(4, this))
                disposables.add(refresh.subscribe(CallbackAdapter(6, LambdaHandler(9, this)),
                        ErrorConsumer.waterListError))

                val waterFeeActivity = activity as WaterFeeActivity
                val bundle = waterFeeActivity.intent?.extras
                if (bundle != null) {
                    // 設置參數
                    val url1 = bundle.getString("redirect")
                    if (url1 != null) {
                        val url = URLDecoder.decode(url1)
                        waterFeeActivity.redirectUrl = url
                        val binding = waterFeeActivity.getBinding().appBar
                        val iconView = binding.iconView as ImageView
                        iconView.visibility = View.VISIBLE
                        iconView.setImageDrawable(waterFeeActivity.resources.getDrawable(2131231072, null))
                        ((binding.backButton as ImageFrameBinding).frame as FrameLayout).visibility = View.INVISIBLE
                        iconView.setOnClickListener(ActivityClickListener(2, waterFeeActivity))
                        // As in type 2, the history-button subscription belongs to the screen's
                        // disposables.
                        val toBillHist = ViewClicks.clicks(waterFeeActivity.getBinding().historyButton)
                                .subscribe(ActionDispatcher(20, waterFeeActivity))
                        waterFeeActivity.activityDisposables.add(toBillHist)
                    }
                    // 顯示列表
                    val listData = bundle.getParcelable<BillListData>("data")
                    if (bundle.getBoolean("load", false)) {
                        bus.post(RefreshEvent())
                    }
                    if (listData != null) {
                        val newItems = listData.items
                        val adapter = waterFeeActivity.adapter
                        val billList = adapter.items
                        billList.clear()
                        billList.addAll(newItems)
                        adapter.notifyDataSetChanged()
                    } else {
                        bus.post(RefreshEvent())
                    }
                }
            }
            4 -> {
                val addCardServiceActivity = activity as AddCardServiceActivity
                // Loading is shown before the LiveData observer is attached and the card-service
                // request starts. The doOnEvent step runs on the main thread after either success
                // or error.
                addCardServiceActivity.showLoading()
                (data as AppDependencies).addCardServiceResult()
                        .observe(owner, ObserverFunctionAdapter(9, CardServiceListHandler(this, 0)))
                val cardServices = (dependency as ApiService).cardServices()
                disposables.add(cardServices
                        .observeOn(SchedulerProvider.main())
                        .doOnEvent(DispatchCallback(8, this))
                        .subscribe(Mapper(5, this),
                                ActionConsumer(Logger.errorHandler(addCardServiceActivity), 2)))
            }
            5 -> {
                val applyBikeCardActivity = activity as ApplyBikeCardActivity
                (data as UserViewModel).observe(applyBikeCardActivity,
                        ObserverFunctionAdapter(10, BikeCardStateHandler(this, 0)))
            }
            6 -> {
                // getDefaultAdapter returns null on a device without NFC; then only shortcut
                // settings are observed and the NFC layout is hidden.
                val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
                val appDependencies = data as AppDependencies
                appDependencies.shortcutSettings().observe(owner, ObserverAdapter(10, ShortcutPassHandler(this, 0)))
                if (nfcAdapter != null) {
                    appDependencies.nfcSettings().observe(owner, ObserverAdapter(10, ShortcutPassHandler(this, 1)))
                } else {
                    (dependency as ShortcutSettingActivity).binding.nfcLayout.visibility = View.GONE
                }
            }
            7 -> {
                val verifyMyPhoneDataActivity = activity as VerifyMyPhoneDataActivity
                val bundle = verifyMyPhoneDataActivity.bundle()
                // Needs a phone extra; it is kept in data and shown both as the text and as the
                // initial value of the input.
                val phone = bundle!!.getString("phone")!!
                data = phone
                verifyMyPhoneDataActivity.getViewBinding().phoneText.text = phone
                verifyMyPhoneDataActivity.getViewBinding().phoneInput.setText(phone)
            }
            8 -> {
                val venueDetailActivity = activity as VenueDetailActivity
                // venueId falls back to an empty string when the key is absent, but the bundle
                // itself must exist; extra supplies the "TW" or "EN" set by the constructor.
                val venueId = venueDetailActivity.bundle()!!.getString("venueId", "")!!
                val venueRequest = VenueRequest(venueId, extra as String)
                venueDetailActivity.showLoading()
                // The request is subscribed on the io scheduler and observed on the main thread,
                // so the result handler runs where views can be touched.
                val venueInfo = (dependency as TicketApi).getVenueInfo(venueRequest)
                        .subscribeOn(BackgroundSchedulers.io)
                disposables.add(venueInfo
                        .observeOn(SchedulerProvider.main())
                        .subscribe(ResultHandler(23, this),
                                ErrorForwarder(Logger.errorHandler(venueDetailActivity), 2)))
            }
            9 -> {
                val forgetPasswordActivity = activity as ForgetPasswordActivity
                // data becomes the User, or null, and only a non-null user fills the screen. The
                // phone number wins over email, so an empty phone and a set email shows the email,
                // and with neither a dialog is shown instead.
                val user = forgetPasswordActivity.intent?.extras?.getParcelable<User>("user")
                data = user
                if (user != null) {
                    with(forgetPasswordActivity.getViewBinding()) {
                        titleView.text = forgetPasswordActivity.getString(2131952492)
                        valueTextView.visibility = View.VISIBLE
                        valueEditText.visibility = View.GONE
                        if (!TextUtils.isEmpty(user.phoneNo)) {
                            valueTextView.text = user.phoneNo
                        } else if (!TextUtils.isEmpty(user.email)) {
                            valueTextView.text = user.email
                        } else {
                            val title = forgetPasswordActivity.getString(2131953563)
                            val message = forgetPasswordActivity.getString(2131952699)
                            val button = forgetPasswordActivity.getString(2131951944)
                            forgetPasswordActivity.showDialog(DialogConfig(title, message, 0, button, null,
                                    DialogClickHandler(10, forgetPasswordActivity), null, 0, false, 980))
                        }
                    }
                }
            }
            10 -> {
                val arguments = (activity as IdCardAuthStep2Activity).intent?.extras
                // Needs extras; the phone number, or an empty string when the key is absent,
                // replaces extra. data keeps the cache directory from construction, which
                // onDestroy reads.
                extra = arguments!!.getString("phoneNo", "")
            }
            11 -> {
                val arguments = (activity as ImmigrationCardAuthStep2Activity).intent?.extras
                extra = arguments!!.getString("phoneNo", "")
            }
            12 -> {
                val upgradeActivity = activity as IdCardUpgradeDataEditActivity
                // Both the OCR data and the access token must be in the extras, or the !!
                // operators throw. The token then sits in extra, which accessToken returns while
                // token is null.
                data = upgradeActivity.intent?.extras!!.getParcelable<OCRIdentifyData>("ocrData")!!
                extra = upgradeActivity.intent?.extras!!.getString("accessToken")!!
                val ocrData = data as OCRIdentifyData

                val binder = upgradeActivity.getViewBinding()

                binder.tvIdNumber.text = ocrData.idNo
                binder.editIdNumber.setText(ocrData.idNo)

                binder.tvName.text = ocrData.fullName
                binder.editIdName.setText(ocrData.fullName)

                val dateFormat = upgradeActivity.dateFormat
                // An empty date leaves its fields untouched. A non-empty one is parsed with the
                // screen's dateFormat and reformatted by DateUtils, and the text view and edit
                // field get the same string.
                if (ocrData.birthday.isNotEmpty()) {
                    var formattedDate = DateUtils.format(dateFormat.parse(ocrData.birthday))
                    binder.tvBirthday.text = formattedDate
                    formattedDate = DateUtils.format(dateFormat.parse(ocrData.birthday))
                    binder.editTextBirthday.setText(formattedDate)
                }

                if (ocrData.issueDate.isNotEmpty()) {
                    var formattedDate = DateUtils.format(dateFormat.parse(ocrData.issueDate))
                    binder.tvIdIssueDate.text = formattedDate
                    formattedDate = DateUtils.format(dateFormat.parse(ocrData.issueDate))
                    binder.editTextIdIssueDate.setText(formattedDate)
                }

                // throttleFirst passes the first event in each one-second window and drops the
                // rest, so rapid changes on checkName reach the handler at most once a second. The
                // subscription lives in the screen's disposables.
                ViewEvents.changes(binder.checkName).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(MultiTypeHolder(upgradeActivity, ocrData, binder, 18)).let {
                            upgradeActivity.disposables.add(it)
                        }

                val buttonLabel = upgradeActivity.getString(2131951994)
                binder.uploadButtonV2.apply {
                    text = buttonLabel
                    setOnClickListener(ClickHandler(upgradeActivity, 9, binder))
                }
            }
            else -> {
                // Reached for type 13 and any type without its own case. A redirect extra becomes
                // a bundle with the decoded URL under "url" and sendToken false; without one,
                // redirectBundle is left as it was.
                val addressSettingActivity = activity as AddressSettingActivity
                val url = addressSettingActivity.intent?.extras?.getString("redirect")
                url?.let {
                    addressSettingActivity.redirectBundle = Bundle().also {
                        it.putString("url", URLDecoder.decode(url))
                        it.putBoolean("sendToken", false)
                    }
                }
                // Loading is shown before the user LiveData is observed, and the address consumer
                // receives its values.
                addressSettingActivity.showLoading()
                (data as UserViewModel).observe(owner, ObserverFunctionAdapter(27, AddressListConsumer(this, 0)))
            }
        }
    }

    /**
     * Both functions stream the whole file through a Base64 encoder with NO_WRAP, so the result is
     * a single line with no line breaks.
     */
    companion object {
        @JvmStatic
        fun encodeFileToBase64(file: File): String {
            // Stays empty unless the copy and close below finish; an exception from opening or
            // reading the file propagates instead of returning it.
            var encFileName = ""
            FileInputStream(file).use { inputStream ->
                ByteArrayOutputStream().use { baos ->
                    Base64OutputStream(baos, Base64.NO_WRAP).use { out64 ->
                        AppUtils.copyStream(inputStream, out64)
                        // Closing before reading flushes the encoder's last partial group and
                        // padding into baos. For example, a 4-byte file gives 8 characters, the
                        // last two being padding.
                        out64.close()
                        // toString uses the platform charset, which does not change the text
                        // because Base64 output is plain ASCII.
                        encFileName = baos.toString()
                    }
                }
            }
            return encFileName
        }

        @JvmStatic
        fun encodeFileContentToBase64(file: File): String {
            var contents = ""
            FileInputStream(file).use { inputStream ->
                ByteArrayOutputStream().use { baos ->
                    Base64OutputStream(baos, Base64.NO_WRAP).use { out64 ->
                        AppUtils.copyStream(inputStream, out64)
                        out64.close()
                        contents = baos.toString()
                    }
                }
            }
            return contents
        }
    }

    /**
     * Types 10 and 11 dispose their subscriptions and delete two pictures under the cache
     * directory held in data instead of calling super; every other type goes to the parent's
     * onDestroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (type) {
            10 -> {
                val f = data as File
                disposables.dispose()
                // File.delete returns false rather than throwing when a picture is missing, so the
                // empty catch only swallows other failures, such as a SecurityException.
                try {
                    val f1 = File(f, "pic/front.jpg")
                    val f4 = File(f, "pic/back.jpg")
                    f1.delete()
                    f4.delete()
                } catch (e: Exception) {
                }
            }
            11 -> {
                val f = data as File
                disposables.dispose()
                try {
                    val f1 = File(f, "pic/front.jpg")
                    val f4 = File(f, "pic/back.jpg")
                    f1.delete()
                    f4.delete()
                } catch (e: Exception) {
                }
            }
            else -> super.onDestroy(owner)
        }
    }

    /**
     * Builds the web-view address from an encoded base plus the item's cpID as the act parameter,
     * and passes on the ToolbarSetting from data, which the venue constructor set.
     */
    override fun openDstItem(dstItem: DSTItem) {
        val bundle = Bundle().also {
            it.putString("url", EncodedStrings.decode(1283494073387270445L) + "?act=" + dstItem.cpID)
            val toolbarSetting = data
            it.putParcelable("toolbarSetting", toolbarSetting as ToolbarSetting?)
        }
        val venueDetailActivity = activity as VenueDetailActivity
        // The tap is logged with the item id before the web screen starts, and the transition
        // override follows startActivity so that it applies to this launch.
        venueDetailActivity.logEvent("perk_pass_hot_under_click", Bundle().also {
            it.putString("itemId", dstItem.cpID)
        })
        venueDetailActivity.startActivity(Intent(venueDetailActivity, TPSWebViewActivity::class.java)
                .putExtras(bundle))
        venueDetailActivity.overridePendingTransition(2130772031, 2130772032)
    }

    var pendingValue: Any? = null
    var token: Any? = null
    var user: Any? = null
    /**
     * The accessors below return the same three slots under other names; the casting ones (api,
     * client, apiRepository) throw ClassCastException when the constructor stored a different
     * service.
     */
    val payload get() = data
    val api: app.biometric.ApiService get() = dependency as app.biometric.ApiService
    val repository get() = dependency
    /** The phone check's reset token where one was kept (see token), else extra. */
    val accessToken get() = token ?: extra
    val screen get() = activity
    val service get() = dependency
    val hostActivity get() = activity
    val client get() = dependency as app.api.TokenServiceClient
    val items: Any? get() = extra
    val language get() = extra
    val requestData get() = data
    val key get() = extra
    /**
     * Delegates to the general constructor with cacheDir as data and type 11, so onDestroy can
     * remove the pictures under that directory.
     */
    constructor(activity: ImmigrationCardAuthStep2Activity, dependency: app.api.TokenServiceClient, cacheDir: File) : this(activity, dependency, cacheDir, 11)
    /**
     * Needs a type-11 screen, since activity is cast to ImmigrationCardAuthStep2Activity; the
     * picture result goes to a listener bound to that screen and its camera binding.
     */
    fun executeRecognizeagreements(result: com.otaliastudios.cameraview.PictureResult, file: File) {
        val screen = activity as ImmigrationCardAuthStep2Activity
        app.common.ui.TaggedPairListener(app.common.ui.TaggedPair(screen, screen.cameraBinding, 3)).onPictureTaken(result)
    }
    val apiRepository: ig.ApiRepository get() = dependency as ig.ApiRepository
    /**
     * Shows loading, then sends the payment item and its field values with the device's Android id
     * as a binding request. On success, loading is hidden and the response's default handler runs
     * the block, which refreshes the binding list from data and closes the screen. Errors go to
     * the toolbar controller's handler.
     */
    fun addMyPayItem(item: gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem, fields: List<gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem>) {
        val host = activity as AddBindingBillActivity
        host.showLoading()
        val request = gov.alvavo.card.api.entity.bill.paytaipei.AddBindingData(host.getAndroidId(), itemId = item.itemId, fieldsItemList = fields)
        @Suppress("UNCHECKED_CAST")
        disposables.add(io.reactivex.rxjava3.core.Single.wrap(api.addBinding(request) as io.reactivex.rxjava3.core.SingleSource<Any>)
            .observeOn(SchedulerProvider.main())
            .subscribe({ host.hideLoading(); (it as gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse<*>).defaultResponseHandler(host) { (data as AppDependencies).getBindingLiveData().refresh(); host.finish() } },
                app.toolbar.AbstractToolbarController.createErrorHandler(host)))
    }
}
