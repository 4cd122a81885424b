/*
 * One presenter class serves many screens: the private constructor stores an integer kind, a
 * source dependency and the host activity, and each public constructor fixes the kind and fills
 * the three untyped slots extra, state and payload with what that screen needs. Lifecycle
 * callbacks and the action methods branch on kind or cast those slots back to concrete types, so a
 * method works only with the kind its constructor set up. Rx requests are added to
 * compositeDisposable and return to the main thread before touching views. Companion helpers
 * handle message unread counts, coupon-use results and Base64 file reading.
 */
package app.bill



import app.agreement.ErrorConsumer
import android.accounts.AccountManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.api.TokenServiceClient
import app.biometric.ApiService
import app.biometric.ErrorMessageStore
import app.click.ObserverFunctionAdapter
import app.core.AppDependencies
import app.core.UserViewModel
import app.dialog.PickData
import app.dialog.handlers.DismissListener
import app.dialog.handlers.LambdaHandler
import app.dispatch7.SwitchingCallback
import app.dispatch9.EventDispatcher
import app.event.AccountRemovedEvent
import app.event.CouponUsedEvent
import app.event.MyMsgEvent
import app.formdata.HistoryData
import app.formdata.PromotionData
import coupondata.CouponData
import app.listeners.BaseActivity
import app.toolbar.AbstractToolbarController
import app.webview.AgreementClickListener
import presenters.PresenterCallback
import collections.ArrayUtils
import collections.ListUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import config.AppConfig
import consumers.ResponseConsumer
import coupon.CouponClickListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.activity.bill.QueryHospitalPaymentActivity
import gov.alvavo.card.activity.card.AddCardServiceAgreementActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.activity.user.DeactivateAccountSuccessActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.LogoutCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.LoggerHolder
import markdown.MarkdownRenderer
import presenter.LiveDataObserverWrapper
import observer.ObserverCallback
import app.analytics.AnalyticsHolder
import bus.EventBus2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import java.util.regex.Pattern

/** Presenter shared by several screens; [kind] selects the screen it serves. */
class ActivityLifecycleTask private constructor(val kind: Int, val source: Any, val activity: BaseActivity) :
    BaseActivityPresenter() {
    /**
     * host and view are both aliases of the activity, so they always return the same object.
     */
    val host get() = activity
    val view get() = activity
    /**
     * The meaning of extra, state and payload depends on kind; each constructor documents its own
     * layout, and every reader casts them back, so a wrong kind fails with ClassCastException.
     */
    var extra: Any? = null
    var state: Any? = null
    var payload: Any? = null
    /**
     * Holds the message-event subscription for kind 11 so onStart subscribes again only when none
     * is live.
     */
    private var msgEventDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * token and data are aliases of extra and state; they add no storage of their own.
     */
    val token get() = extra
    val data get() = state

    /**
     * Kind 5 layout: source is the SharedPreferences with the search history, extra the
     * dependencies, state the mutable history list that onStart fills and saveSearchHistory edits,
     * and payload the Gson used to read and write it.
     */
    constructor(d: SelectGalnoVikCaseActivity, c1: SharedPreferences, e: AppDependencies) : this(
        5,
        c1,
        d
    ) {
        extra = e
        state = ArrayList<Any>()
        payload = Gson()
    }

    /**
     * The kind comes from the caller here, not a fixed value; payload starts as an empty string.
     */
    constructor(d: BaseActivity, c1: TokenServiceClient, i1: Int) : this(i1, c1, d) {
        payload = ""
    }

    /**
     * Kind 9 keeps the directory in payload; onDestroy and startResultActivity build pic/front.jpg
     * and pic/back.jpg beneath it.
     */
    constructor(d: IdCardUpgradeStep2Activity, c1: TokenServiceClient, q: File) : this(9, c1, d) {
        payload = q
    }

    /**
     * Kind 4 layout: extra starts from AppConfig.defaultValue, state is a list of strings and
     * payload a string-to-string map.
     */
    constructor(d: GalnoVikOtherCaseInquiryActivity, c1: ApiService) : this(4, c1, d) {
        extra = AppConfig.defaultValue
        state = ArrayList<String>()
        payload = HashMap<String, String>()
    }

    /**
     * Kind 0 layout: extra "3", state "1", and payload the ten zone choices that onStart hands to
     * the picker, each pairing a one-letter code with its display string.
     */
    constructor(d: QueryHospitalPaymentActivity, c1: UserViewModel) : this(0, c1, d) {
        extra = "3"
        state = "1"
        payload = ArrayUtils.listOf(
            PickData("G", d.getString(R.string.text_work_zone_g)),
            PickData("F", d.getString(R.string.text_work_zone_f)),
            PickData("H", d.getString(R.string.text_work_zone_h)),
            PickData("J", d.getString(R.string.text_work_zone_j)),
            PickData("M", d.getString(R.string.text_work_zone_m)),
            PickData("Q", d.getString(R.string.text_work_zone_q)),
            PickData("X", d.getString(R.string.text_work_zone_x)),
            PickData("W", d.getString(R.string.text_work_zone_w)),
            PickData("K", d.getString(R.string.text_work_zone_k)),
            PickData("S", d.getString(R.string.text_work_zone_s))
        )
    }

    /**
     * Kind 1 has the user view model as source and keeps the ApiService in extra.
     */
    constructor(d: AddCardServiceAgreementActivity, e: ApiService, c1: UserViewModel) : this(
        1,
        c1,
        d
    ) {
        extra = e
    }

    /**
     * Kind 3 stores the code pattern in state: five lowercase hex groups of 8, 4, 4, 4 and 12
     * characters joined by hyphens, anchored only at the end.
     */
    constructor(d: ScanPromoCodeActivity, c1: ApiService) : this(3, c1, d) {
        extra = AppConfig.defaultValue
        state =
            Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")
    }

    /**
     * Kind 2 keeps one Bundle in payload; onStart puts the coupon id into it, and
     * handleUseCouponResponse reuses the same bundle for its events.
     */
    constructor(d: EnterCouponAmountActivity, c1: ApiService) : this(2, c1, d) {
        payload = Bundle()
    }

    /**
     * Kind 11 keeps the dependencies in extra and a per-type unread count map in state, which
     * updateUnreadCount decrements.
     */
    constructor(d: MyMessageActivity, c1: ApiService, e: AppDependencies) : this(11, c1, d) {
        extra = e
        state = HashMap<String, Int>()
    }

    /**
     * Kind 10 layout: source is the AccountManager, extra the account type, state the package name
     * (both read by removeAccountsAndFinish), payload the SharedPreferences.
     */
    constructor(
        d: DeactivateAccountSuccessActivity,
        c1: AccountManager,
        e: String,
        k: String,
        q: SharedPreferences
    ) : this(10, c1, d) {
        extra = e
        state = k
        payload = q
    }

    /**
     * Kind 12 inverts the usual slots: source is the user view model and state holds the
     * ApiService, which is why repository and service check for kind 12.
     */
    constructor(
        d: UserDataVerificationActivity,
        k: ApiService,
        c1: UserViewModel,
        q: AppDependencies
    ) : this(12, c1, d) {
        state = k
        payload = q
        extra = ""
    }

    /**
     * Kind 8 needs no extra fields at construction; onStart fills extra, state and payload from
     * the fragment arguments.
     */
    constructor(d: AgreementActivity, c1: ApiService) : this(8, c1, d)

    override fun onDestroy(owner: LifecycleOwner) {
        // Kind 9 clears its own subscriptions and deletes both captured pictures, then returns
        // before super.onDestroy, so for this kind only these steps run.
        if (kind == 9) {
            val file = payload as File
            compositeDisposable.clear()
            // delete() reports failure through its return value; the catch only covers exceptions
            // such as a refused file access.
            try {
                File(file, "pic/front.jpg").delete()
                File(file, "pic/back.jpg").delete()
            } catch (e: Exception) {
                // Leftover pictures are not worth failing over
            }
            return
        }
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            // Message box: payload takes the current token cache value, then messages are
            // requested with -1 for both arguments and the result goes to SwitchingCallback on the
            // main thread.
            11 -> {
                payload = (extra as AppDependencies).tokenCache.value
                val d = activity as MyMessageActivity
                d.showLoading()
                val observer = (source as ApiService).getMyMessages(-1, -1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SwitchingCallback(6, this),
                        ErrorConsumer(AbstractToolbarController.wrapInView(d), 12)
                    )
                compositeDisposable.add(observer)
                // The condition is true when there is no subscription yet or it was disposed, so
                // repeated starts do not stack MyMsgEvent listeners while one is live.
                if (msgEventDisposable?.isDisposed != false) {
                    val events = EventBus2.instance.subject.ofType(MyMsgEvent::class.java)
                        .subscribe(EventDispatcher(2, this))
                    msgEventDisposable = events
                    // Adding it to compositeDisposable as well means a clear there also disposes
                    // it, and the next onStart then subscribes again.
                    compositeDisposable.add(events)
                }
                return
            }

            12 -> {
                // The observer is bound to the activity's lifecycle, so LiveData stops delivering
                // when the screen is destroyed.
                val d = activity as UserDataVerificationActivity
                (source as UserViewModel).observe(
                    d,
                    LiveDataObserverWrapper(
                        1,
                        ObserverCallback(
                            this,
                            0
                        )
                    )
                )
                return
            }

            1 -> {
                val d = activity as AddCardServiceAgreementActivity
                // Both the intent extras and the applyCardServiceData parcelable are required; a
                // missing one throws here.
                val extras = d.intent!!.extras!!
                state = extras.getParcelable<Parcelable>("applyCardServiceData")!! as ApplyCardServiceData
                val userLiveData = source as UserViewModel
                // payload keeps the user read at start; the view model observer also stays
                // registered for later updates.
                payload = userLiveData.value!!.user
                userLiveData.observe(d, ObserverFunctionAdapter(8, PresenterCallback(this, 0)))
                (state as ApplyCardServiceData).toString()
                LoggerHolder.logger.i()
                // propName picks the title and agreement text; the two known values render
                // Markdown into titleView, any other uses a title built from the service name.
                val propName = (state as ApplyCardServiceData).propName
                if (propName == "tpeLibrary") {
                    d.showTitle(d.getString(R.string.text_addcard_sp_tpelibrary))
                    val markdown = d.getString(R.string.text_addcard_service_agreement_tpelibrary)
                    MarkdownRenderer.create(d).setMarkdown(d.viewBinding.titleView, markdown)
                    return
                } else if (propName == "tpeBicycle") {
                    d.showTitle(d.getString(R.string.text_addcard_sp_tpebicycle))
                    val markdown = d.getString(R.string.text_addcard_service_agreement_tpebicycle)
                    MarkdownRenderer.create(d).setMarkdown(d.viewBinding.titleView, markdown)
                    return
                } else {
                    d.showTitle(
                        "\u65b0\u589e" + (state as ApplyCardServiceData).name
                    )
                    d.viewBinding.titleView.text =
                        d.getString(R.string.text_addcard_service_agreement_tpebicycle)
                    return
                }
            }

            2 -> {
                val d = activity as EnterCouponAmountActivity
                // The coupon is taken from AnalyticsHolder under "couponData", not from the
                // intent; both it and the extras must be present.
                val extras = d.intent?.extras!!
                state = AnalyticsHolder.instance.get("couponData")!! as CouponData
                extra = extras.getString("storeDetailCode")
                val name = (state as CouponData).coupon.name
                d.binding.couponName.text = name
                (state as CouponData).coupon.name
                val id = (state as CouponData).coupon.id
                val bundle = payload as Bundle
                // The coupon id in this bundle tags the event logged here and the success events
                // in handleUseCouponResponse.
                bundle.putString("coupon_id", id)
                d.logEvent("\u8f38\u5165\u6298\u50f9\u91d1\u984d_3_14", bundle)
                return
            }

            0 -> {
                // Needs the user value already loaded; the id number and birthday prefill the
                // form.
                val user = (source as UserViewModel).value!!
                val idNo = user.idNo
                val birthday = user.birthday
                val d = activity as QueryHospitalPaymentActivity
                d.viewBinding.idNoInput.setText(idNo)
                val calendar = Calendar.getInstance()
                // An empty birthday falls back to a fixed default date
                if (birthday.length == 0) {
                    // With the fallback the picker opens at year 2000, Calendar.MONTH 0 (months
                    // count from zero) and day 1, while the birthday field itself stays empty.
                    calendar.time = d.dateFormat.parse("2000/01/01")!!
                } else {
                    calendar.time = d.dateFormat.parse(birthday)!!
                }
                // The date range gets year, zero-based month and day of month from the parsed
                // date, e.g. "1990/07/15" gives 1990, 6, 15, assuming dateFormat matches that
                // pattern.
                d.dateRange.year = calendar.get(Calendar.YEAR)
                d.dateRange.month = calendar.get(Calendar.MONTH)
                d.dateRange.day = calendar.get(Calendar.DAY_OF_MONTH)
                d.viewBinding.birthdayInput.setText(birthday)
                d.dataPicker.setItems(payload as List<PickData>, null)
                return
            }

            3 -> {
                val d = activity as ScanPromoCodeActivity
                // The promotion comes from the fragment arguments under "promotionData"; payload
                // keeps it for promotionData.
                val bundle = d.arguments!!
                val promotion = bundle.getParcelable<Parcelable>("promotionData")!! as PromotionData
                payload = promotion
                val binding = d.viewBinding
                binding.title.text = promotion.title
                val image = binding.promoImage
                Glide.with(image).load(promotion.imageUrl).into(image)
                return
            }

            5 -> {
                // A missing or empty "htHistory" string yields an empty list instead of calling
                // Gson.
                val string = (source as SharedPreferences).getString("htHistory", null)
                val collection: Collection<String> =
                    if (string != null && string.length != 0) {
                        (payload as Gson).fromJson(string, HistoryData::class.java).history
                    } else {
                        ArrayList()
                    }
                val history = state as ArrayList<String>
                // The loaded entries replace the contents of the list in state, which
                // saveSearchHistory later edits and writes back.
                history.clear()
                if (!collection.isEmpty()) {
                    history.addAll(collection)
                }
                // The adapter gets a copy from ListUtils.toList, so later edits to the state list
                // do not change its items until saveSearchHistory adds to it.
                val list = ListUtils.toList(history)
                val d = activity as SelectGalnoVikCaseActivity
                list.toString()
                LoggerHolder.logger.i()
                val adapter = d.adapter
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
                val intent = d.intent
                if (intent != null) {
                    val extras = intent.extras
                    // With a true searchMode extra the search field gets focus as the screen
                    // starts.
                    if (extras != null && extras.getBoolean("searchMode", false)) {
                        d.binding.searchBar.editText.requestFocus()
                    }
                }
                (extra as AppDependencies).appContextHolder.value.observe(
                    owner,
                    ObserverFunctionAdapter(22, LambdaHandler(27, this))
                )
                return
            }

            9 -> {
                val extras = (activity as IdCardUpgradeStep2Activity).intent?.extras!!
                // For kind 9, state becomes the phone number and extra the access token; each
                // falls back to an empty string.
                state = extras.getString("phoneNo", "")
                extra = extras.getString("accessToken", "")
                LoggerHolder.logger.i()
                return
            }

            6 -> {
                val d = activity as IdCardAuthStep3Activity
                val extras = d.intent?.extras!!
                // Kinds 6 and 7 read the same three extras: extra gets the contract token and
                // state the OCR ID card token, which requestValidationCode passes on, and the
                // phone number prefills the input.
                extra = extras.getString("contractToken", "")
                state = extras.getString("ocrIdCardToken", "")
                val phoneNo = extras.getString("phoneNo", "")
                if (phoneNo != null) {
                    d.binding.phoneNoInput.setText(phoneNo)
                }
                return
            }

            7 -> {
                val d = activity as ImmigrationCardAuthStep3Activity
                val extras = d.intent?.extras!!
                extra = extras.getString("contractToken", "")
                state = extras.getString("ocrIdCardToken", "")
                val phoneNo = extras.getString("phoneNo", "")
                if (phoneNo != null) {
                    d.binding.phoneNoInput.setText(phoneNo)
                }
                return
            }

            8 -> {
                LoggerHolder.logger.i()
                val d = activity as AgreementActivity
                val bundle = d.arguments!!
                // Either intent may be absent; only the disagree intent changes the layout.
                extra = bundle.getParcelable<Intent>("serviceIntent")
                state = bundle.getParcelable<Intent>("disagreeOpenIntent")
                payload = bundle.getParcelable<Parcelable>("serviceAgreementData")!! as ServiceAgreementData
                // A disagree intent marks the activity as having a pending intent and shows a
                // disagree button wired to AgreementClickListener.
                if (state != null) {
                    d.hasPendingIntent = true
                    val binding = d.binding
                    binding.disagreeButton.visibility = View.VISIBLE
                    binding.disagreeButton.setOnClickListener(AgreementClickListener(d, 2))
                }
                d.showLoading()
                // The agreement text is fetched by the id of the passed agreement data and handed
                // to ResponseConsumer on the main thread.
                val id = (payload as ServiceAgreementData).id
                val observer = (source as ApiService).getServiceAgreement(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ResponseConsumer(9, this),
                        ErrorConsumer(AbstractToolbarController.wrapInView(d), 6)
                    )
                compositeDisposable.add(observer)
                return
            }

            else -> return
        }
    }

    /**
     * Kind 10 only: lists the accounts of type extra for package state and asks AccountManager to
     * remove each one.
     */
    fun removeAccountsAndFinish() {
        val activity = activity as DeactivateAccountSuccessActivity
        activity.showLoading()
        val am = source as AccountManager
        val accounts = am.getAccountsByTypeForPackage(extra as String, state as String)
        for (account in accounts) {
            // removeAccount is asynchronous; the loop only starts the removals, and LogoutCallback
            // receives each result.
            am.removeAccount(account, LogoutCallback(this, 2), null)
        }
        // The loading state is hidden and the screen finished right after the requests are made,
        // then AccountRemovedEvent is posted, without waiting for the callbacks.
        activity.hideLoading()
        activity.finish()
        EventBus2.instance.post(AccountRemovedEvent())
    }

    /**
     * Returns the live list itself, so the caller sees later changes made by saveSearchHistory.
     */
    fun getHistory() = state as ArrayList<String>
    fun search(searchText: String) = saveSearchHistory(searchText)

    /**
     * Keeps a most-recent-first list of at most five searches with no duplicates. Example:
     * [a,b,c,d,e] and "c" gives [c,a,b,d,e]; [a,b,c,d,e] and "f" gives [f,a,b,c,d,e], then the
     * last entry is dropped, leaving [f,a,b,c,d].
     */
    fun saveSearchHistory(searchText: String) {
        val searchList = state as ArrayList<String>
        // indexOf uses equals, so only an identical string counts as a repeat and moves to the
        // front.
        val existingIndex = searchList.indexOf(searchText)
        if (existingIndex != -1) {
            searchList.removeAt(existingIndex)
        }
        searchList.add(0, searchText)
        if (searchList.size > 5) {
            searchList.removeAt(ListUtils.lastIndex(searchList))
        }
        val adapter = (activity as SelectGalnoVikCaseActivity).adapter
        // The adapter is told only about the new text; it is not rebuilt from the trimmed list.
        adapter.addHistoryItem(searchText)
        // The whole list is stored as HistoryData JSON under "htHistory", the key onStart reads;
        // apply() writes in the background without waiting.
        val editor = (source as SharedPreferences).edit()
        editor
            .putString(
                "htHistory",
                (payload as Gson).toJson(HistoryData(searchList))
            )
            .apply()
    }

    companion object {
        /**
         * Selects the messages of one type, counts the unread ones (hasRead == 0), lowers the
         * stored count for that type by that many, shows the new count and returns how many were
         * unread. Example: stored 5, two unread of type "2" leaves 3 and returns 2.
         */
        fun updateUnreadCount(task: ActivityLifecycleTask, items: ArrayList<MyMsgData>, type: String): Int {
            val list = arrayListOf<MyMsgData>()
            val it: Iterator<MyMsgData> = items.iterator()
            while (it.hasNext()) {
                val msg = it.next()
                val mT = msg.type
                // Type "1" also takes messages that carry no type
                val z = if (type == "1") {
                    mT == type || mT == null
                } else {
                    mT == type
                }
                if (z) {
                    list.add(msg)
                }
            }
            val listUnread = arrayListOf<MyMsgData>()
            for (element in list) {
                if (element.hasRead == 0) {
                    listUnread.add(element)
                }
            }
            val size = listUnread.size
            // The map must already hold a count for this type; a missing key makes the non-null
            // assertion throw.
            val hash = task.state as HashMap<String, Int>
            hash[type] = hash[type]!! - size
            val myUnreadCount = hash[type]!!
            (task.activity as MyMessageActivity).setUnreadCountByType(myUnreadCount, type)
            return size
        }

        /**
         * Status 0 means success: CouponUsedEvent is posted and a success dialog shown; any other
         * status shows a failure dialog.
         */
        fun handleUseCouponResponse(task: ActivityLifecycleTask, response: UseCouponResponse) {
            response.toString()
            LoggerHolder.logger.i()
            val dialogActivity = task.activity as EnterCouponAmountActivity
            if (response.status == 0) {
                EventBus2.instance.post(CouponUsedEvent())
                val couponData = task.state as CouponData
                val couponType = couponData.couponType
                val bundle = task.payload as Bundle
                // USE and HOMEPAGE coupons get a dialog whose second button transfers the coupon;
                // other types get one whose second button uses it now, each with its own logged
                // event and listener codes.
                if (couponType == CouponType.USE || couponType == CouponType.HOMEPAGE) {
                    dialogActivity.logEvent(
                        "\u514c\u63db\u6210\u529f_3_9\u7968\u593e",
                        bundle
                    )
                    dialogActivity.showInputDialog(
                        dialogActivity.getString(R.string.reward_convert_success_title),
                        "",
                        R.drawable.ic_convert_success,
                        CouponClickListener(task, 0),
                        CouponClickListener(task, 1),
                        dialogActivity.getString(R.string.confirm),
                        dialogActivity.getString(R.string.mycoupon_transfer)
                    )
                } else {
                    dialogActivity.logEvent(
                        "\u514c\u63db\u6210\u529f_3_11\u7acb\u5373\u4f7f\u7528",
                        bundle
                    )
                    dialogActivity.showInputDialog(
                        dialogActivity.getString(R.string.reward_convert_success_title),
                        "",
                        R.drawable.ic_convert_success,
                        CouponClickListener(task, 2),
                        CouponClickListener(task, 3),
                        dialogActivity.getString(R.string.confirm),
                        dialogActivity.getString(R.string.use_now)
                    )
                }
            } else {
                val statusStr = response.status
                // A stored message for the numeric status wins; otherwise the server's
                // reasonPhrase is shown, followed by the status code between the two escaped
                // bracket characters.
                val str = ErrorMessageStore.getErrorMessage(statusStr.toString())
                val message = str ?: response.reasonPhrase
                dialogActivity.showDialog(
                    dialogActivity.getString(R.string.text_dialog_coupon_failure_title),
                    message + '\uff08' + response.status + '\uff09',
                    R.drawable.ic_convert_failure,
                    DismissListener(17)
                )
            }
        }

        /**
         * Streams the file through a Base64 encoder without line breaks into memory and returns
         * the text.
         */
        fun readFileAsBase64(file: File): String {
            return FileInputStream(file).use { input ->
                ByteArrayOutputStream().use { out ->
                    Base64OutputStream(out, Base64.NO_WRAP).use { base64Stream ->
                        input.copyTo(base64Stream)
                        // Closing the encoder before reading out flushes its last bytes and
                        // padding; reading earlier could cut off the end of the output.
                        base64Stream.close()
                        // Base64 output is plain ASCII, so decoding it with the default charset
                        // gives the same text.
                        out.toString()
                    }
                }
            }
        }
    }
    /**
     * These getters only rename slots: unreadCounts and requestAttachments read state,
     * replyAttachments reads payload, apiRepository reads source.
     */
    val unreadCounts get() = state
    val requestAttachments get() = state
    val replyAttachments get() = payload
    val apiRepository get() = source
    var resetPhoneNoToken: String? = null
    // The phone-number screen (12) keeps its user data in source and the API in state.
    val repository get() = if (kind == 12) state else source


    val service get() = if (kind == 12) state else source
    /**
     * requestId reads extra; logout and proceed both call removeAccountsAndFinish, so they apply
     * only to kind 10.
     */
    val requestId get() = extra
    fun logout() = removeAccountsAndFinish()
    /**
     * Casts extra to LiveDataManager; this works only when the object in extra is one.
     */
    val msgUnreadDataLiveData get() = (extra as gov.alvavo.card.service.livedata.LiveDataManager).msgUnreadDataLiveData
    val promotionData get() = payload
    val api get() = source
    /**
     * These read the tokens that onStart stores for kinds 6 and 7; before onStart they are null.
     */
    val contractToken: String? get() = extra as String?
    val ocrIdCardToken: String? get() = state as String?
    var account: String? = null

    fun proceed() = removeAccountsAndFinish()
    /**
     * accountToken reads payload, which requestValidationCode sets from the server answer.
     */
    val accountToken get() = payload
    val serviceAgreementData get() = payload as ServiceAgreementData
    val accessToken: Any? get() = extra
    /**
     * Kind 8: registers the agreement whose id is in payload, hides loading when the answer
     * arrives and passes it to the default handler with AgreementResultHandler.
     */
    fun submit() {
        val d = activity as AgreementActivity
        d.showLoading()
        @Suppress("UNCHECKED_CAST")
        val request = io.reactivex.rxjava3.core.Single.wrap((source as ApiService).addServiceAgreement((payload as ServiceAgreementData).id) as io.reactivex.rxjava3.core.SingleSource<Any>)
        compositeDisposable.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            d.hideLoading()
            (response as gov.alvavo.card.api.entity.BasicResponse<*>).defaultResponseHandler(d, null, gov.alvavo.card.mvp.presenter.AgreementResultHandler(this, 1))
        }, ErrorConsumer(AbstractToolbarController.wrapInView(d), 6)))
    }
    /**
     * Kind 7 accepts a source of any type; onStart reads its tokens from the intent.
     */
    constructor(d: ImmigrationCardAuthStep3Activity, c1: Any) : this(7, c1, d)
    fun onApplyPromoCode(code: String) {
        val d = activity as ScanPromoCodeActivity
        // find() searches rather than matching the whole input, so text before the code is
        // allowed; uppercase hex letters do not match.
        val matcher = (state as Pattern).matcher(code)
        if (!matcher.find()) {
            // An input without a valid code gets a warning dialog showing the text, and no request
            // is made.
            d.showAlertDialog(d.getString(R.string.promo_code_style_warning), code, listener = app.eleinvoice.DialogActions(this, 5))
            return
        }
        d.showLoading()
        // Copies the fragment arguments, or starts empty, so the added key does not change the
        // originals.
        val bundle = Bundle(d.arguments ?: Bundle())
        // The check screen uses the promotion at the scanned store.
        bundle.putString("storeId", matcher.group())
        // Only the matched part is sent: for "x-123e4567-e89b-12d3-a456-426614174000" the request
        // uses the code without the "x-" prefix.
        compositeDisposable.add(io.reactivex.rxjava3.core.Single.wrap((source as ApiService).fetchPromoStores(matcher.group()))
            .toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(app.core.TaggedHandler2(this, 17, bundle)))
    }
    /**
     * Kind 7: fetches the registration API from the app component and sends the phone number with
     * the contract and OCR tokens kept in extra and state.
     */
    fun requestValidationCode(phone: String) {
        val d = activity as ImmigrationCardAuthStep3Activity
        d.showLoading()
        val api = d.getApplicationInstance().appComponent().networkModule.tokenServiceClient().registrationApi
        compositeDisposable.add(api.sendOcrImmigrationAccountCode(phone, extra as String, state as String).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                d.hideLoading()
                // On success the returned account token goes to both payload and account; a null
                // answer leaves both null.
                response.defaultResponseHandler(d, "", { data -> payload = data?.accountToken; account = data?.accountToken })
            }, ErrorConsumer(AbstractToolbarController.wrapInView(d), 6)))
    }
    /**
     * Picture errors only hide the loading state; nothing is retried.
     */
    fun onPictureTakeError() = (activity as IdCardUpgradeStep2Activity).hideLoading()
    fun startResultActivity(bitmap: android.graphics.Bitmap) {
        // Writes the bitmap as JPEG at quality 100 to pic/back.jpg under the kind 9 directory,
        // creating pic first; onDestroy deletes this file.
        val file = File(payload as File, "pic/back.jpg")
        file.parentFile?.mkdirs()
        java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) }
        (activity as IdCardUpgradeStep2Activity).hideLoading()
    }
    /**
     * Casts source on each read; this holds only for kinds built with a TokenServiceClient.
     */
    val client: TokenServiceClient get() = source as TokenServiceClient
    /**
     * Sends payload, the code and extra to verifyOcrIdCardAccountCode off the main thread;
     * ActionDispatcher runs on both success and error before the result reaches ActionHandler or
     * ErrorConsumer.
     */
    fun validateOcrCode(code: String) {
        activity.showLoading()
        compositeDisposable.add((source as TokenServiceClient).api.verifyOcrIdCardAccountCode(payload as String?, code, extra as String?)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnEvent(app.dispatch6.ActionDispatcher(6, this))
            .subscribe(app.webview.ActionHandler(5, this), ErrorConsumer(AbstractToolbarController.wrapInView(activity), 6)))
    }
}

/** The message box's API (its presenter's repository) marks the ticked messages read, one messageBox/my/read call each; the first refusal, else the last answer. */
fun Any?.markMessagesRead(ids: List<String>): io.reactivex.rxjava3.core.Single<Any> =
    io.reactivex.rxjava3.core.Observable.fromIterable(ids).concatMapSingle { (this as ApiService).markMessageAsRead(it) }
        .reduce { a, b -> if ((a as gov.alvavo.card.api.entity.CommonResponse).status != 0) a else b }.toSingle()
