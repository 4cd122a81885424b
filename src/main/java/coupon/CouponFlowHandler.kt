/*
 * Drives five screens from one presenter: a coupon detail activity, a pass-list fragment, two
 * account sign-up activities and a user feature activity, chosen by the constructor that sets
 * kind. The untyped fields host, dataSource, state, couponData, cache and extra hold different
 * objects for each kind, and every method casts them to what its screen expects. onLifecycle is
 * the entry point: it reads intent data or starts API calls, LiveData observers and RxBus
 * subscriptions, and adds each subscription to the inherited disposables. For the coupon screen, a
 * loaded CouponData reaches onCouponData, which binds the UI, reloads detail and store data, and
 * arms the use and claim actions that redeemCoupon and handleUseCouponResponse complete. Calling a
 * method meant for one kind on a presenter built for another fails at its first cast.
 */
package coupon

import app.api.TokenServiceClient as AccountRepository
import app.action.PresenterAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import app.biometric.ErrorMessageStore as ErrorMessages
import bus.DataHolder
import bus.RxBus
import callback.SimpleCallback
import app.ui.listener.ActivityClickListener
import consumers.CachedCouponConsumer
import consumers.ClaimResultConsumer
import consumers.UseResultConsumer
import app.widget.TitledDialogController as AreaPickerDialog
import errors.ErrorHandlers as ErrorHandling
import events.ChangeTabEvent
import events.CouponRedeemedEvent
import events.CouponRefreshEvent
import events.FeatureEvent
import events.UserEvent
import events.WalletRefreshEvent
import feature.FeatureCallback
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import gov.alvavo.card.view.CustomTextInputEditText
import callbacks.DialogCallback
import app.agreement.ErrorConsumer
import handlers.FragmentCallback
import app.click.ClaimCouponDialogListener
import app.click.UseCouponClickListener
import livedata.CardStatusLiveData as FeatureLiveData
import livedata.LiveDataHub
import livedata.UserLiveData
import livedata.ViewCallback
import logging.LogTree
import app.galnovik.model.CountyItem
import coupondata.CouponData
import mvp.ObserverAdapter
import app.dialog.PickData as PickerEntry
import app.agreement.BaseActivityPresenter
import mvp.ObserverAdapter as LambdaObserver
import functional.ResultConsumer
import app.events.EventConsumer
import rxbus.FeatureEventConsumer
import sorting.CountyComparator
import widget.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects

/**
 * Presenter shared by several screens. [kind] tells which screen it serves;
 * the untyped fields hold different values for each kind.
 */
class CouponFlowHandler : BaseActivityPresenter {

    /**
     * Fixed by the constructor: 0 coupon info, 1 pass list, 2 sign-up data input, 3 sign-up, 4
     * user feature. onLifecycle branches on it. The coupon methods and the companion helpers
     * assume kind 0 and cast without checking it.
     */
    val kind: Int
    /**
     * The activity or fragment passed as the first constructor argument. The methods cast it back
     * to that concrete type to reach its views and navigation helpers.
     */
    val host: Any
    val view get() = host
    /**
     * An ApiService for kinds 0 and 1, the AccountRepository (a TokenServiceClient) for kinds 2
     * and 3, and a LiveData observed for user state for kind 4.
     */
    val dataSource: Any

    /**
     * Coupon-info setup. state becomes the Bundle of analytics parameters that later receives
     * coupon_id. cache maps each city item to its picker list, and extra maps every district or
     * "all" item back to its city, which also lets handleStoreData skip duplicates. The map is
     * seeded with one entry keyed "-9999" with code 0 and an empty list.
     */
    constructor(d: CouponInfoActivity, c1: ApiService) : super() {
        this.kind = 0
        this.host = d
        this.dataSource = c1
        this.state = Bundle()
        val q = HashMap<CountyItem, MutableList<CountyItem>>()
        this.cache = q
        this.extra = HashMap<CountyItem, CountyItem>()
        // Entry that stands for every area
        q[CountyItem(0, "-9999", 24, d.getString(2131951701), false)] = ArrayList<CountyItem>().toMutableList()
    }

    /**
     * Holds the analytics Bundle for kind 0, the LiveDataHub for kinds 1 and 4, the contract token
     * for kind 2 after onLifecycle, and "" for kind 3. contractToken reads and writes it.
     */
    var state: Any? = null

    /**
     * Pass-list setup. couponData holds the CouponType of this page, which onLifecycle uses to
     * pick between the hub and the API. state holds the hub, cache an empty list, and extra a
     * ToolbarSetting with fixed colours that toolbarSetting exposes.
     */
    constructor(d: MyPassListFragment, c1: ApiService, e: CouponType, source: io.reactivex.rxjava3.core.Observable<*>, k1: LiveDataHub) : super() {
        this.kind = 1
        this.host = d
        this.dataSource = c1
        this.couponData = e
        this.state = k1
        this.cache = ArrayList<Any>()
        this.extra = ToolbarSetting(false, "#FFFFFF", "#000000", "#FFFFFF", "#FFFFFF", "#FFFFFF")
    }

    /**
     * A CouponData for kind 0 once onCouponData runs (null before that), a CouponType for kind 1,
     * the phone number string for kind 2, "" for kind 3 and a FeatureLiveData for kind 4. The
     * token property reads and writes it.
     */
    var couponData: Any? = null

    /**
     * Sign-up data input. cache is a String map that onLifecycle fills with accountToken and
     * phoneNo and that params exposes. The other untyped fields stay null until onLifecycle copies
     * the intent extras in.
     */
    constructor(d: BasicAccountSignUpInputDataActivity, c1: AccountRepository) : super() {
        this.kind = 2
        this.host = d
        this.dataSource = c1
        this.cache = HashMap<String, String>()
    }

    /**
     * Sign-up. couponData and state start as "". onLifecycle later stores the username in cache
     * and the phone in extra.
     */
    constructor(d: BasicAccountSignUpActivity, c1: AccountRepository) : super() {
        this.kind = 3
        this.host = d
        this.dataSource = c1
        this.couponData = ""
        this.state = ""
    }

    /**
     * A city-to-districts map for kind 0, a list for kind 1, a parameter map for kind 2, the
     * username for kind 3 and the Context for kind 4, which context returns.
     */
    var cache: Any? = null

    /**
     * User-feature setup. The user LiveData, the FeatureLiveData and the hub are observed in
     * onLifecycle. extra is a "yyyy/MM/dd HH:mm" formatter in Locale.TAIWAN, exposed as
     * dateFormat.
     */
    constructor(d: UserFeatureActivity, c1: androidx.lifecycle.LiveData<*>, e: FeatureLiveData, k1: LiveDataHub, q: Context) : super() {
        this.kind = 4
        this.host = d
        this.dataSource = c1
        this.couponData = e
        this.state = k1
        this.cache = q
        this.extra = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
    }

    /**
     * A district-to-city map for kind 0, the ToolbarSetting for kind 1, the account token for kind
     * 2, the phone number for kind 3 and the date formatter for kind 4.
     */
    var extra: Any? = null

    /**
     * Needs couponData to be a CouponData already, so it only works after onCouponData. Usable
     * types open the wallet on its history tab. USE closes this screen instead and posts
     * ChangeTabEvent("history") to whatever subscribes to it. Any other type does nothing.
     */
    fun openWalletHistory() {
        val data = this.couponData as CouponData
        val isUsable = ViewUtils.isUsableCoupon(data.type)

        val h = this.host as CouponInfoActivity
        if (isUsable) {
            val intent = Intent(h, MyCouponWalletActivity::class.java)
            intent.putExtra("tab", "history")
            h.startActivity(intent)
            h.overridePendingTransition(R.anim.slide_up, R.anim.slide_out)
            // Posted after the wallet is started so subscribers reload their wallet data.
            RxBus.instance.post(WalletRefreshEvent())
        } else if (data.type == CouponType.USE) {
            LogTree.info()
            h.finish()
            RxBus.instance.post(ChangeTabEvent("history"))
        }
    }

    /**
     * Sets the receive-limit text, then decides whether the receive actions stay enabled. -1 in
     * userReceiveLimit or piece means "no limit". The text is always stored in the fragment's
     * title, but the label is only written once viewCreated is true, so the binding is never
     * touched before the view exists.
     */
    fun updateReceiveState(item: CouponInfo) {
        val now = System.currentTimeMillis()
        val h = this.host as CouponInfoActivity
        if (item.userReceiveLimit != -1) {
            val text = String.format(h.getString(R.string.tv_limit_amount), item.userReceiveLimit)
            val d = h.couponInfoDetailsFragment
            d.title = text
            if (d.viewCreated) {
                d.viewBinding.limitText.text = text
            }
        } else {
            val text = h.getString(R.string.tv_no_limit_receive)
            val d = h.couponInfoDetailsFragment
            d.title = text
            if (d.viewCreated) {
                d.viewBinding.limitText.text = text
            }
        }
        // Sold out when the stock is used up or the user has hit their limit. For example, piece
        // 100 with usageAmount 100 matches, and so does userReceiveLimit 3 with userQty 3. piece
        // -1 with userReceiveLimit -1 never matches and falls through to the time check.
        if ((item.piece != -1 && item.piece <= item.usageAmount) || (item.userReceiveLimit != -1 && item.userQty >= item.userReceiveLimit)) {
            h.getString(R.string.tv_btn_use_finished)
            val b2 = h.viewBinding
            b2.actionButton.isEnabled = false
            val qrCodeButton = b2.qrCodeButton
            qrCodeButton.isEnabled = false
            b2.barcodeButton.isEnabled = false
            qrCodeButton.visibility = View.INVISIBLE
            b2.soldOutText.visibility = View.VISIBLE
        } else if (item.receiveEndTime <= now || item.receiveStartTime > now) {
            h.disableCouponActions()
        }
    }

    companion object {

        /**
         * With exactly one store, no picker is built and the stores are shown directly. Otherwise
         * each store is grouped by city in cache, with districts de-duplicated through extra, and
         * an area picker dialog is filled from the grouped cities. showStoreData runs in both
         * cases.
         */
        @JvmStatic
        fun handleStoreData(handler: CouponFlowHandler, item: StoreDataItem) {
            val stores = item.storeDetails
            val isSingleStore = stores.size == 1
            val h = handler.host as CouponInfoActivity

            if (!isSingleStore) {
                val map = handler.cache as HashMap<CountyItem, MutableList<CountyItem>>
                for (store in stores) {
                    // Five listed city strings get fixed codes, and two of them share code 1. Any
                    // other city uses its String.hashCode() as the code, so unlisted cities get
                    // arbitrary but stable codes.
                    val code = when (store.city) {
                        "\u53f0\u5317\u5e02" -> 1
                        "\u57fa\u9686\u5e02" -> 3
                        "\u65b0\u5317\u5e02" -> 2
                        "\u6843\u5712\u5e02" -> 4
                        "\u81fa\u5317\u5e02" -> 1
                        else -> store.city.hashCode()
                    }
                    // The city, the district (keyed by city plus district) and the city's "all"
                    // entry (code 0) are rebuilt for every store. The containsKey checks below
                    // depend on how CountyItem defines equality.
                    val cityItem = CountyItem(code, store.city, 24, store.city, false)
                    val districtItem = CountyItem(code, store.city + store.district, 8, store.district, true)
                    val allItem = CountyItem(0, store.city, 24, h.getString(R.string.all_storage), false)
                    // For a known city, a district already recorded in extra is skipped, so a
                    // district shared by several stores appears once in its city's list.
                    if (map.containsKey(cityItem)) {
                        val selected = handler.extra as HashMap<CountyItem, CountyItem>
                        if (!selected.containsKey(districtItem)) {
                            val districts = map[cityItem]!!
                            districts.add(districtItem)
                            selected[districtItem] = cityItem
                        }
                    } else {
                        // For a city seen for the first time, its list starts with the "all" entry
                        // followed by this store's district. Both are mapped back to the city in
                        // extra.
                        val districts = ArrayList<CountyItem>()
                        districts.add(allItem)
                        districts.add(districtItem)
                        map[cityItem] = districts
                        val selected = handler.extra as HashMap<CountyItem, CountyItem>
                        selected[allItem] = cityItem
                        selected[districtItem] = cityItem
                    }
                }

                val detailFragment = h.couponStoreDetailsFragment
                val dialog = AreaPickerDialog(
                    detailFragment.c1() as com.akexorcist.localizationactivity.ui.LocalizationActivity,
                    detailFragment.getString(R.string.db_select_area),
                    false
                )
                // Each city entry is wrapped with the city's key and sorted by CountyComparator.
                // Index 0 of the sorted list is then selected, so the first city in that order
                // starts as the current choice.
                val pairs = ArrayList<PickerEntry>(map.size)
                for (entry in map.entries) {
                    pairs.add(PickerEntry(entry, entry.key.key))
                }
                val sorted = pairs.sortedWith(CountyComparator())
                dialog.setItems(sorted, null)
                dialog.updateSelection(
                    detailFragment.viewBinding.areaSelector,
                    SimpleCallback(3)
                )
                dialog.onItemSelected = FragmentCallback(4, detailFragment)
                dialog.selectIndex(0)
            }
            val f = h.couponStoreDetailsFragment
            f.showStoreData(item)
        }

        /**
         * Status 0 means success. A coupon whose info.type is 0 is finished: CouponRedeemedEvent
         * is posted, an analytics event is logged and a confirm dialog is shown. Any other
         * info.type still needs a store, so the coupon is put in DataHolder under "couponData" and
         * the store picker opens with storeCode. On failure, the message comes from ErrorMessages
         * for the status, or from reasonPhrase when none is found.
         */
        @JvmStatic
        fun handleUseCouponResponse(handler: CouponFlowHandler, response: UseCouponResponse, storeCode: String?) {
            Objects.toString(response)
            LogTree.info()
            val h = handler.host as CouponInfoActivity
            if (response.status == 0) {
                val data = handler.couponData as CouponData
                if (data.info.type == 0) {
                    RxBus.instance.post(CouponRedeemedEvent())
                    val data2 = handler.couponData as CouponData
                    val ordinal = data2.type.ordinal
                    val bundle = handler.state as Bundle
                    // Type ordinals 1 and 2 get dialog listeners 0 and 1 and one second-button
                    // label. Every other ordinal gets listeners 2 and 3, a different label and a
                    // different analytics event name.
                    if (ordinal != 1 && ordinal != 2) {
                        h.logEvent("\u514c\u63db\u6210\u529f_3_11\u7acb\u5373\u4f7f\u7528", bundle)
                        h.showConfirmDialog(
                            h.getString(2131951977), "", 2131231061,
                            CouponDialogListener(handler, 2), CouponDialogListener(handler, 3),
                            h.getString(2131953553), h.getString(2131953096)
                        )
                    } else {
                        h.logEvent("\u514c\u63db\u6210\u529f_3_9\u7968\u593e", bundle)
                        h.showConfirmDialog(
                            h.getString(2131951977), "", 2131231061,
                            CouponDialogListener(handler, 0), CouponDialogListener(handler, 1),
                            h.getString(2131953553), h.getString(2131952584)
                        )
                    }
                } else {
                    val bundle = Bundle()
                    DataHolder.store.put(handler.couponData as CouponData, "couponData")
                    bundle.putString("storeDetailCode", storeCode)
                    h.openStoreSelect(bundle)
                }
            } else {
                var message = ErrorMessages.instance.find(response.status.toString())
                if (message == null) {
                    message = response.reasonPhrase
                }
                val status = response.status
                // Only status 1041100 with info.type 1 is sent to the store picker. Every other
                // failure, 1041010 included, shows the message with the status appended in
                // brackets. For example, status 1041010 with reasonPhrase "X" and no stored
                // message shows X followed by 1041010 in brackets.
                if (status != 1041010) {
                    if (status != 1041100) {
                        h.showMessageDialog(
                            h.getString(2131953493), message + "\uff08" + response.status + "\uff09", 2131231113,
                            DialogCallback(17)
                        )
                    } else {
                        val data = handler.couponData as CouponData
                        if (data.info.type == 1) {
                            val bundle = Bundle()
                            DataHolder.store.put(handler.couponData as CouponData, "couponData")
                            bundle.putString("storeDetailCode", storeCode)
                            h.openStoreSelect(bundle)
                        } else {
                            h.showMessageDialog(
                                h.getString(2131953493), message + "\uff08" + response.status + "\uff09", 2131231113,
                                DialogCallback(17)
                            )
                        }
                    }
                } else {
                    h.showMessageDialog(
                        h.getString(2131953493), message + "\uff08" + response.status + "\uff09", 2131231113,
                        DialogCallback(17)
                    )
                }
            }
        }

        /**
         * Entry point once a CouponData is available. It stores the data, records coupon_id in the
         * shared analytics Bundle, binds the detail fragment and sets the buttons by type ordinal.
         * It then loads the image, disables actions when the coupon cannot be used now, logs a
         * view event, subscribes to CouponRefreshEvent and requests the coupon's stores. Both
         * subscriptions are added to disposables each time this runs.
         */
        @JvmStatic
        fun onCouponData(handler: CouponFlowHandler, item: CouponData) {
            val data = item
            handler.couponData = data
            val couponId = data.info.id
            val bundle = handler.state as Bundle
            bundle.putString("coupon_id", couponId)
            val data2 = handler.couponData as CouponData
            val h = handler.host as CouponInfoActivity
            // The same Bundle instance is shared, so later putString calls on state are also seen
            // through analyticsBundle.
            h.analyticsBundle = bundle
            val f = h.couponInfoDetailsFragment
            f.bindCouponData(data2)
            val b = h.viewBinding

            val btn = b.actionButton
            // Ordinals 0 and 3 show the code layout, with the QR button (mode 0) and barcode
            // button (mode 1). Ordinals 1 and 2 show the single action button. Ordinal 4 hides
            // everything. Ordinal 5 shows a used record's amount and time.
            when (data2.type.ordinal) {
                0,
                3 -> {
                    b.codeLayout.visibility = View.VISIBLE
                    btn.visibility = View.GONE
                    b.qrCodeButton.setOnClickListener(UseCouponClickListener(h, bundle, 0))
                    b.barcodeButton.setOnClickListener(UseCouponClickListener(h, bundle, 1))
                }
                1,
                2 -> {
                    btn.visibility = View.VISIBLE
                    (btn as TextView).text = h.getString(R.string.tv_bottom_button)
                    btn.setOnClickListener(ActivityClickListener(10, h))
                }
                4 -> {
                    val layout = b.actionLayout
                    layout.visibility = View.GONE
                    btn.visibility = View.GONE
                    h.disableCouponActions()
                }
                5 -> {
                    h.disableCouponActions()
                    val layout = b.actionLayout
                    layout.visibility = View.GONE
                    val amountGroup = b.amountGroup
                    val record = data2.record
                    // A used record with amount 0 hides the amount row. For example, amount 150
                    // shows "150".
                    if (record != null && record.amount == 0) {
                        amountGroup.visibility = View.GONE
                    } else {
                        amountGroup.visibility = View.VISIBLE
                        val amountStr = record!!.amount.toString()
                        b.amountText.setText(amountStr)
                    }
                    b.usedTimeLayout.visibility = View.VISIBLE
                    // lastUpdateTime is formatted with the activity's dateFormat, followed by the
                    // used-time label.
                    val dateStr = h.dateFormat.format(record!!.lastUpdateTime) + " " + h.getString(R.string.tv_used_datetime_text)
                    b.usedTimeText.setText(dateStr)
                    btn.visibility = View.GONE
                }
            }

            val catchphrase = data2.info.name
            b.couponNameText.setText(catchphrase)
            val data3 = handler.couponData as CouponData
            val imageUrl = data3.info.imageUrl
            val requestManager = com.bumptech.glide.Glide.with(h)
            val requestManager2 = requestManager
            val request = requestManager2.load(imageUrl)
            val b2 = h.viewBinding
            val imageView = b2.couponImage
            request.into(imageView)

            val b3 = h.viewBinding
            // Clips the image to its view's outline, so a rounded outline background also rounds
            // the picture.
            b3.couponImage.clipToOutline = true

            val data4 = handler.couponData as CouponData
            // For GET coupons, piece 0 disables the actions, and so does receiveType 1 when piece
            // is non-zero.
            if (data4.type == CouponType.GET) {
                val piece = data4.info.piece
                if (piece != 0) {
                    val data5 = handler.couponData as CouponData
                    if (data5.info.receiveType == 1) {
                        h.disableCouponActions()
                    }
                } else {
                    h.disableCouponActions()
                }
            }

            val data6 = handler.couponData as CouponData
            if (data6.type == CouponType.USE) {
                h.logEvent("\u7968\u593e\u512a\u60e0\u5238_3_7\u514c\u63db", bundle)
            } else if (data6.type == CouponType.GET) {
                h.logEvent("\u512a\u60e0\u52383_3", bundle)
            }

            val data7 = handler.couponData as CouponData
            // Usable types reload the detail from the API through receiveCoupon(true). USE coupons
            // are instead checked against the record's convert window.
            if (ViewUtils.isUsableCoupon(data7.type)) {
                handler.receiveCoupon(true)
            } else {
                val data8 = handler.couponData as CouponData
                if (data8.type == CouponType.USE) {
                    val record = data8.record!!
                    val convertEndTime = record.convertEndTime
                    // Actions are disabled unless convertStartTime <= now < convertEndTime. For
                    // example, a window starting tomorrow disables, and so does one that ended a
                    // minute ago.
                    if (convertEndTime > System.currentTimeMillis()) {
                        val record2 = (handler.couponData as CouponData).record!!
                        val convertStartTime = record2.convertStartTime
                        if (convertStartTime > System.currentTimeMillis()) {
                            h.disableCouponActions()
                        }
                    } else {
                        h.disableCouponActions()
                    }
                }
            }

            // Listens for refresh events on the shared RxBus subject for as long as disposables
            // holds this subscription.
            val d1 = (RxBus.instance.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                .ofType(CouponRefreshEvent::class.java)
                .subscribe(CouponConsumer(handler, true))
            val compositeDisposable = handler.disposables
            compositeDisposable.add(d1)

            val apiService = handler.dataSource as ApiService
            val data9 = handler.couponData as CouponData
            val couponInfoId = data9.info.id
            // Requests the stores for this coupon id, with the result going to StoreConsumer.
            val single = apiService.getCouponStores(couponInfoId)
            val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
            val subscription = subscribeOn.subscribe(
                StoreConsumer(handler, 1),
                CouponErrors.storesError
            )
            compositeDisposable.add(subscription)
        }
    }

    /**
     * Called with the lifecycle owner, and does each screen's start-up work according to kind.
     * LiveData observers are bound to that owner, so LiveData stops delivering to them once it is
     * destroyed. Rx subscriptions are added to disposables.
     */
    override fun onLifecycle(owner: LifecycleOwner) {
        when (this.kind) {
            0 -> {
                val h = this.host as CouponInfoActivity
                val intent = h.intent
                val extras = intent?.extras
                // Without intent extras, the coupon screen cannot know what to show and closes
                // itself.
                if (extras == null) {
                    h.finish()
                } else {
                    // A CouponData left in DataHolder under "couponData" wins over the couponId
                    // extra. Its id is used to fetch a fresh detail, and the cached item is passed
                    // on to the consumer with the result.
                    val item = DataHolder.store.get("couponData") as CouponData?
                    val compositeDisposable = this.disposables
                    val apiService = this.dataSource as ApiService
                    when {
                        item != null -> {
                            h.showLoading()
                            val single = apiService.getCouponDetail(item.info.id)
                            val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                            val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
                            val action = PresenterAction(19, this)
                            val observeOn = rxstub.SingleOp(subscribeOn, 3, action)
                            val subscription = observeOn.subscribe(
                                CachedCouponConsumer(item, 13, this),
                                CouponErrors.cachedCouponError
                            )
                            compositeDisposable.add(subscription)
                        }
                        else -> {
                            val couponId = extras.getString("couponId", "")
                            val isMyCoupon = extras.getBoolean("isMyCoupon", false)
                            // An empty or missing couponId loads nothing. The loading indicator is
                            // not shown in that case and the screen stays as it is.
                            if (couponId.length > 0) {
                                h.showLoading()
                                val single = apiService.getCouponDetail(couponId)
                                val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                                val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
                                val action = LoadingAction(this, 1)
                                val observeOn = rxstub.SingleOp(subscribeOn, 3, action)
                                val subscription = observeOn.d(
                                    CouponConsumer(isMyCoupon, this),
                                    CouponErrors.couponIdError
                                )
                                compositeDisposable.add(subscription)
                            }
                        }
                    }
                }
            }
            1 -> {
                val couponType = this.couponData as CouponType
                val h = this.host as MyPassListFragment
                // The usable passes (the USE page) are read from the LiveDataHub. Every other type
                // is fetched from the API with "L".
                when (couponType) {
                    // The hub's passList is fetched several times, and callbacks and the observer
                    // are attached to what each call returns. The observer is bound to owner, so
                    // it follows the fragment's lifecycle.
                    CouponType.USE -> {
                        h.showLoading()
                        val deps = this.state as LiveDataHub
                        val event = deps.passList()
                        val consumer1 = SimpleCallback(3)
                        deps.passList()
                        event.setCallbacks(consumer1, ViewCallback(h, 0))

                        val dataCallback = deps.passList()
                        val consumer2 = PassListConsumer(this, 0)
                        dataCallback.observe(owner, ObserverAdapter(15, consumer2))
                    }
                    else -> {
                        val apiService = this.dataSource as ApiService
                        // Non-USE pages request the list with the literal "L". Results go to
                        // ResultConsumer, and errors go to the view-specific error handler.
                        val single = apiService.getPassList("L")
                        val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                        val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
                        val card = ResultConsumer(21, this)
                        val host = ErrorHandling.forView(h)
                        val error = ErrorConsumer(host, 5)
                        val observer = subscribeOn.subscribe(card, error)
                        this.disposables.add(observer)
                    }
                }
            }
            // Missing keys fall back to "". The phone goes to couponData, the account token to
            // extra and the contract token to state. The phone and account token are also copied
            // into the params map and the phone is shown. Without an intent bundle, none of this
            // happens and params stays empty.
            2 -> {
                val h = this.host as BasicAccountSignUpInputDataActivity
                val bundle = h.intentBundle()
                if (bundle != null) {
                    val s1 = bundle.getString("phoneNo", "")
                    this.couponData = s1
                    val s2 = bundle.getString("accountToken", "")
                    this.extra = s2
                    val s3 = bundle.getString("contractToken", "")
                    this.state = s3

                    val map = this.cache as HashMap<String, String>
                    val token = this.extra as String
                    map["accountToken"] = token
                    val phone = this.couponData as String
                    map["phoneNo"] = phone

                    val phoneNo = this.couponData as String
                    val layout = h.viewBinding
                    val tb = layout.phoneNumberText as TextView
                    tb.setText(phoneNo)
                }
            }
            // The username is kept in cache and the phone in extra. The phone also pre-fills the
            // input field. With no intent bundle, nothing changes.
            3 -> {
                val h = this.host as BasicAccountSignUpActivity
                if (h.intentBundle() != null) {
                    val bundle1 = h.intentBundle()!!
                    val username = bundle1.getString("username", "")
                    this.cache = username
                    val bundle2 = h.intentBundle()!!
                    val phone = bundle2.getString("phoneNo", "")
                    this.extra = phone

                    val layout = h.viewBinding
                    val tb = layout.phoneInput as CustomTextInputEditText
                    tb.setText(phone)
                }
            }
            else -> {
                // Reached for kind 4, the only constructor value above 3. UserEvent and
                // FeatureEvent subscriptions go to disposables, and three LiveData sources get
                // FeatureCallback variants 0, 1 and 2.
                val compositeDisposable = this.disposables
                val allCallbacks = (RxBus.instance.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                    .ofType(UserEvent::class.java)
                    .subscribe(EventConsumer(12, this))
                compositeDisposable.add(allCallbacks)

                val userViewModel = this.dataSource as androidx.lifecycle.LiveData<*>
                val onUserState = LambdaObserver(
                    23,
                    FeatureCallback(this, 0)
                )
                userViewModel.observe(owner, onUserState)

                val deps = this.state as LiveDataHub
                val dataCallback1 = deps.statusLiveData()
                val onAppEvent = LambdaObserver(
                    23,
                    FeatureCallback(this, 1)
                )
                dataCallback1.observe(owner, onAppEvent)

                val h = this.host as UserFeatureActivity
                val loginManager = this.couponData as FeatureLiveData
                val onLogin = LambdaObserver(
                    23,
                    FeatureCallback(this, 2)
                )
                // This observer is bound to the host activity rather than owner, so it follows the
                // activity's lifecycle.
                loginManager.observe(h, onLogin)

                val dataCallback2 = RxBus.instance
                // FeatureEvent delivery is switched to the main thread before the consumer runs,
                // so it can touch views.
                val typedEvent = (dataCallback2.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                    .ofType(FeatureEvent::class.java)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(FeatureEventConsumer(11, this))
                compositeDisposable.add(typedEvent)
            }
        }
    }

    /**
     * true reloads the coupon detail from the API and hands it to CouponHandler. false only
     * recomputes the limit and sold-out state from the cached info, without a network call. Both
     * paths need couponData to be a CouponData.
     */
    fun receiveCoupon(forceApi: Boolean) {
        if (forceApi) {
            val h = this.host as CouponInfoActivity
            h.showLoading()
            val data = this.couponData as CouponData
            val couponInfoId = data.info.id
            val apiService = this.dataSource as ApiService
            val single = apiService.getCouponDetail(couponInfoId)
            val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
            val action = RequestAction(this, 0)
            val observeOn = rxstub.SingleOp(subscribeOn, 3, action)
            val observer = observeOn.d(
                CouponHandler(this),
                CouponErrors.reloadError
            )
            this.disposables.add(observer)
        } else {
            val data = this.couponData as CouponData
            val info = data.info
            this.updateReceiveState(info)
        }
    }

    // -----------------------------------------------------------------------
    // 兌換 / 領取操作
    // -----------------------------------------------------------------------

    fun onUseCoupon() {
        // USE and HOMEPAGE coupons are already owned and open a code view. Every other type first
        // asks the user to confirm a claim.
        val data = this.couponData as CouponData
        val type = data.type
        val h = this.host as CouponInfoActivity

        // The claim dialog gets a new Bundle holding only coupon_id, used for the analytics event
        // and passed to both dialog listeners.
        if (type != CouponType.USE && type != CouponType.HOMEPAGE) {
            val bundle = Bundle()
            val data3 = this.couponData as CouponData
            val couponId = data3.info.id
            bundle.putString("coupon_id", couponId)
            h.logEvent("\u9818\u53d6\u512a\u60e0_3_4", bundle)

            val title = h.getString(R.string.tv_use_logout)
            val listener1 = ClaimCouponDialogListener(h, bundle, 0)
            val listener2 = ClaimCouponDialogListener(h, bundle, 1)
            val cancel = h.getString(R.string.cancel)
            val confirm = h.getString(R.string.ok)
            h.showConfirmDialog(title, "", R.drawable.ic_dialog_authenticator_active, listener1, listener2, confirm, cancel)
        } else {
            val codeType = data.info.codeType
            val bundle = this.state as Bundle
            // "C" and "T" open the code screen with the shared analytics Bundle, with the flag
            // false and true respectively. "Q" puts the coupon in DataHolder and opens the scanner
            // with an empty Bundle. Any other codeType does nothing.
            when (codeType) {
                "C" -> {
                    h.openCouponCode(bundle, false)
                }
                "Q" -> {
                    val intent = Bundle()
                    val data2 = this.couponData as CouponData
                    DataHolder.store.put(data2, "couponData")
                    h.openQrCodeScanner(intent)
                }
                "T" -> {
                    h.openCouponCode(bundle, true)
                }
            }
        }
    }

    /**
     * Shows loading, then either opens the store picker or sends a use or claim request. The
     * picker is opened when info.type is 1 and storeCode is null or empty; for example, storeCode
     * "" opens it. The picker can then supply a store code for a later call.
     */
    fun redeemCoupon(storeCode: String?) {
        val h = this.host as CouponInfoActivity
        h.showLoading()

        val data = this.couponData as CouponData
        val isRedeem = data.info.type == 1
        if (isRedeem && TextUtils.isEmpty(storeCode)) {
            h.hideLoading()
            val intent = Bundle()
            val data2 = this.couponData as CouponData
            DataHolder.store.put(data2, "couponData")
            intent.putString("storeDetailCode", storeCode)
            h.openStoreSelect(intent)
        } else {
            val data3 = this.couponData as CouponData
            val type = data3.type
            val isUse = type == CouponType.USE || type == CouponType.HOMEPAGE
            val compositeDisposable = this.disposables
            val apiService = this.dataSource as ApiService

            // USE and HOMEPAGE coupons are used by their record id, so record must be set. Other
            // types are claimed by info id. Both pass storeCode and null for the two remaining
            // arguments.
            if (isUse) {
                val record = data3.record!!
                val id = record.id
                val single = apiService.useCoupon(id, storeCode, null, null)
                val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
                val action = RequestAction(this, 1)
                val observeOn = rxstub.SingleOp(subscribeOn, 3, action)
                val consumer = UseResultConsumer(this, 16, storeCode)
                val subscription = observeOn.d(
                    consumer,
                    CouponErrors.useError
                )
                compositeDisposable.add(subscription)
            } else {
                val couponId = data3.info.id
                val single = apiService.claimCoupon(couponId, storeCode, null, null)
                val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val subscribeOn = rxstub.SingleOp(single, 0, scheduler)
                val action = CouponHandler(this)
                val observeOn = rxstub.SingleOp(subscribeOn, 3, action)
                val consumer = ClaimResultConsumer(this, 16, storeCode)
                val subscription = observeOn.d(
                    consumer,
                    CouponErrors.claimError
                )
                compositeDisposable.add(subscription)
            }
        }
    }
    /**
     * Reads state as a String, and null reads as "". For kinds 0, 1 and 4, state holds a
     * non-String, and the cast throws.
     */
    var contractToken: String
        get() = state as String? ?: ""
        set(value) { state = value }

    /**
     * Reads and writes couponData as a String, and null reads as "". For kinds 0, 1 and 4, it
     * holds a non-String value once set, and the cast throws.
     */
    var token: String
        get() = couponData as String? ?: ""
        set(value) { couponData = value }

    /**
     * Instance forms of the companion helpers, so callers need not pass the presenter.
     */
    fun bindCoupon(data: CouponData) = onCouponData(this, data)
    fun handleStoreData(item: StoreDataItem) = handleStoreData(this, item)
    /**
     * context returns the Context only for kind 4. dateFormat and toolbarSetting both return
     * extra, which is the formatter for kind 4 and the ToolbarSetting for kind 1.
     */
    val context get() = cache
    val dateFormat get() = extra
    val toolbarSetting get() = extra
    fun onActionButtonClick() = onUseCoupon()
    /**
     * Meaningful only for kind 2, where cache is the parameter map. For other kinds, the unchecked
     * cast throws when read.
     */
    @Suppress("UNCHECKED_CAST")
    val params: HashMap<String, String> get() = cache as HashMap<String, String>
    /**
     * Valid only for kinds 2 and 3, where dataSource is the account client.
     */
    val repository: AccountRepository get() = dataSource as AccountRepository
    fun updateCoupon(storeCode: String?) = redeemCoupon(storeCode)
}
