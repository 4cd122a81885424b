/*
 * Routes a single result callback to one of many screen-specific reactions, chosen by the
 * caseIndex given at construction. Each instance pairs an index with a target object. When invoke
 * runs, the result in arg and the target are each cast to the types that branch expects. The
 * branch then updates views, adapters, presenter fields or Rx streams on that target. The only
 * state involved lives on the targets themselves, and the index must match the target's real type,
 * or the cast throws ClassCastException.
 */
package app.dialog.handlers


import app.bill.ActivityStateObserver
import app.listeners.compositeDisposable
import callbacks.DialogCallback
import app.dispatch6.ErrorLogger
import app.dispatch6.CaseSubmitPresenter as HelloTaipeiUserDataPresenter
import accountpresenter.TimerConsumer
import app.dispatch6.CreateCasePresenter
import actions.MultiAction
import app.dispatch7.SwitchingCallback
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import baseview.ActivityView
import billview.ParameterInputView
import bus.RxBus
import app.common.callback.ResultCallback
import cancelactions.CancelAction
import caseactions.CaseDetailsAction
import caseclick.CaseClickHandler
import app.card.info.CardInfoAdapter as TpCardInfoAdapter
import kotlin.collections.AbstractCollection
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.maps.model.LatLng
import app.event.MyCouponCountEvent as CouponCountEvent
import common.CouponListUtils
import app.event.UsedPromotionCountEvent as FilteredCouponCountEvent
import common.HelloTaipeiDataEvent
import app.event.MyPromotionCountEvent as PromotionCountEvent
import common.ResourceUtils
import common.RxTimers
import dialogs.ConfirmAction
import consumers.StoreItemConsumer
import app.adapter.CardListAdapter2 as PresenterListAdapter
import couponadapter.StoreCompleteAction
import couponadapter.StoreErrorHandlers
import success.SuccessHandler
import category.CategoryItem as CountyMainItem
import coupondata.CouponData as CouponDisplayItem
import coupon.PassWebLauncher as ActivityPassPresenter
import coupon.CouponListPresenter
import coupon.CouponListObserver as CouponsHomepagePresenter
import couponpresenter.ErrorConsumers
import couponpresenter.ItemComparator
import couponpresenter.PromoCouponPresenter
import coupon.PromotionDetailsPresenter
import coupon.CouponPromotionPresenter
import couponpresenter.UserCouponPresenter
import app.agreement.SearchResultView
import couponview.PassStatusView
import dialog.DialogUtil
import download.DownloadResponse
import errors.ErrorAction
import filters.CountyFilter
import functions.DispatchFunction
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity
import gov.alvavo.card.activity.bill.BannerListActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.bill.paytaipei.GetCityBannerResponse
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreResponse
import gov.alvavo.card.api.entity.fp.ResetTokenData
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.api.entity.my.GrantToken
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.ticket.TicketResponse
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.coupon.PromotionFragment
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import kotlin.Pair
import lang.UnitValue
import app.allatia.CategoryAdapter as HtSelectTypeAdapter
import app.allatia.MixedListAdapter as ItemListAdapter
import logging.LogTree
import uischeduler.UiSchedulers
import com.google.android.gms.maps.CameraUpdateFactory
import passconsumer.SuccessConsumer
import app.bill.BillScreenBinder as ActivePassPresenter
import app.bill.ActivityLifecycleTask as SelectCasePresenter
import app.bill.ActivityStateObserver as ViewPresenter
import presenters.VoipPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.SingleEmitter
import pages.ResponseAction
import schedulers.BackgroundSchedulers
import selection.LabeledValue
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter
import servicepresenter.TokenRequest
import servicepresenter.UserStatusPresenter
import tasks.DelayedTask
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Callback shared by several screens; [caseIndex] selects the handler and [target] is the object it works on.
 */
class LambdaHandler(@JvmField val caseIndex: Int, @JvmField val target: Any?) : ResultCallback {

    /**
     * Branches on caseIndex alone, and the cast of arg differs per branch, so a wrong index,
     * target or arg type fails with ClassCastException, and some branches use !!, which throws
     * NullPointerException on null. Every branch returns UnitValue.INSTANCE except 6, which
     * returns a String. Any index outside 0 through 28 falls to the final else branch.
     */
    override fun invoke(arg: Any?): Any {
        // One shared value is returned by all the side-effect-only branches.
        val unit = UnitValue.INSTANCE

        when (caseIndex) {
            // Loading is dismissed before the URL check, so a null or empty URL still clears the
            // spinner but leaves the activity open and its result unset.
            0 -> {
                val url = arg as String?
                val activity = ((target as app.webview.ActionHandler).activity as ApplyEasyPayAgreementActivity).apply {
                    dismissLoading()
                }

                if (!url.isNullOrEmpty()) {
                    LogTree.i()
                    // An implicit ACTION_VIEW intent lets the system pick whatever app handles the
                    // URI.
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    activity.startActivity(intent)
                    // setResult and finish run only after startActivity, so the caller gets
                    // RESULT_OK as this screen closes behind the opened URL.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                return unit
            }
            // A null selection clears only the name field, and valueText keeps whatever it showed
            // before.
            1 -> {
                val pair = arg as LabeledValue?
                val view = target as ParameterInputView
                if (pair != null) {
                    view.binding.nameInput.setText(pair.label)
                    // pair.value is cast to CharSequence?, so a value of any other type throws
                    // here after the label has already been written.
                    view.binding.valueText.setText(pair.value as CharSequence?)
                } else {
                    view.binding.nameInput.text?.clear()
                }
                return unit
            }
            2 -> {
                val accountName = arg as String
                (target as PaymentInstrumentFragment).presenter.selectAccount(accountName, false)
                return unit
            }
            3 -> {
                // arg is cast only for its type check, because the adapter below is built from the
                // fragment's own fields, not from this value.
                arg as EasyCardInfo?
                val fragment = target as CardInfoFragment
                fragment.viewBinding().cardInfoLayout.visibility = View.VISIBLE
                // A new adapter is created on every call and replaces the one on recyclerView.
                fragment.tpCardInfoAdapter =
                        TpCardInfoAdapter(fragment.taipeiCardInfo, fragment.parentView, fragment.showDetails)
                fragment.viewBinding().recyclerView.adapter = fragment.tpCardInfoAdapter
                // The final visibility follows the new adapter's size: 0 items leave
                // cardInfoLayout GONE, and 1 or more leave it VISIBLE.
                if (fragment.tpCardInfoAdapter.itemCount > 0) {
                    fragment.viewBinding().cardInfoLayout.visibility = View.VISIBLE
                } else {
                    fragment.viewBinding().cardInfoLayout.visibility = View.GONE
                }
                return unit
            }
            4 -> {
                // A null selection does nothing. Otherwise the county label is shown and the store
                // list is rebuilt from the adapter's full store list.
                val pair = arg as LabeledValue?
                if (pair != null) {
                    pair.toString()
                    LogTree.i()
                    val fragment = target as CouponStoreDetailsFragment
                    fragment.viewBinding().countyText.setText(pair.label)
                    // pair.value must be a Map.Entry whose key is the county item, and any other
                    // value type throws ClassCastException.
                    val countyItem = (pair.value as Map.Entry<*, *>).key as CountyMainItem?
                    val adapter = fragment.storesListAdapter
                    if (countyItem == null) {
                        // A null key aborts with the same exception type Kotlin raises for an
                        // unset lateinit property.
                        throw UninitializedPropertyAccessException(
                                "lateinit property currentCountyMainItem has not been initialized")
                    }
                    val displayItems = adapter.storeList
                    // storeList is emptied before refilling, so stores from the previous county
                    // are not kept alongside the new ones.
                    displayItems.clear()
                    countyItem.toString()
                    LogTree.i()
                    val allItems = adapter.allStores
                    // "-9999" selects every store
                    if (countyItem.id == "-9999") {
                        displayItems.addAll(allItems)
                        // No stream runs on this path, so the adapter is refreshed directly after
                        // the bulk add.
                        adapter.notifyDataSetChanged()
                    } else {
                        val disposables = adapter.disposables
                        // Main areas and sub-areas use different filter predicates, item consumers
                        // and error handlers. The completion action gets 0 or 1 accordingly, and
                        // each subscription is kept in the adapter's disposables.
                        if (countyItem.isMainArea) {
                            disposables.add(io.reactivex.rxjava3.core.Observable.fromIterable(allItems).filter(DispatchFunction(23, countyItem))
                                    .subscribe(MultiAction(28, adapter), StoreErrorHandlers.PRIMARY_ERROR,
                                            StoreCompleteAction(adapter, 0)))
                        } else {
                            disposables.add(io.reactivex.rxjava3.core.Observable.fromIterable(allItems).filter(CountyFilter(24, countyItem))
                                    .subscribe(StoreItemConsumer(2, adapter), StoreErrorHandlers.SECONDARY_ERROR,
                                            StoreCompleteAction(adapter, 1)))
                        }
                    }
                }
                return unit
            }
            5 -> {
                // A null location leaves the map and the button untouched.
                val location = arg as Location?
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    val fragment = target as CouponsMapFragment
                    fragment.currentLatLng = latLng
                    // map is asserted non-null, so this branch needs the map to be ready. The
                    // camera centers on the new position at a fixed zoom of 14.
                    fragment.map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(fragment.currentLatLng!!, 14.0f))
                    val button = fragment.viewBinding().myLocationButton
                    val resources = fragment.resources
                    // Tints the my-location button with a color resolved by numeric resource id
                    // through ResourceUtils.
                    button.imageTintList = ColorStateList.valueOf(ResourceUtils.getColor(resources, 2131099739))
                    // Schedules DelayedTask(10) on the button to run 150 ms later.
                    fragment.viewBinding().myLocationButton.postDelayed(DelayedTask(10, fragment), 150L)
                }
                return unit
            }
            6 -> {
                // Matches the self-reference guard of collection toString: when the element is the
                // collection itself it returns a placeholder instead of recursing. Any other
                // element, including null, becomes its toString result.
                return if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
            }
            7 -> {
                val response = arg as GetCityBannerResponse?

                response?.let { result ->
                    val activity = (target as app.webview.ActionHandler).activity as BannerListActivity
                    val list = result.items
                    // A fresh adapter bound to the activity's presenter, with 1 as the second
                    // argument, replaces the recycler's adapter on each response.
                    val bannerListAdapter = PresenterListAdapter(activity.presenter, 1)
                    bannerListAdapter.setItems(list)
                    activity.bindingLazy.value.recyclerView.adapter = bannerListAdapter
                }
                return unit
            }
            8 -> {
                // arg must be a non-null BasicResponse. Its default handler gets the parking
                // activity, an empty string, and success and error callbacks built from the
                // presenter with indices 7 and 11.
                val result: Response<*, *> = arg as BasicResponse<*>
                val presenter = target as ViewPresenter

                result.defaultResponseHandler(
                        presenter.view as ParkingPaymentActivity,
                        "",
                        ResponseAction(presenter, 7, result),
                        ErrorAction(11, presenter)
                )
                return unit
            }
            9 -> {
                // Same flow as 8, but for the water fee activity, with callback indices 9 and 12.
                val result: Response<*, *> = arg as BasicResponse<*>
                val presenter = target as ViewPresenter

                result.defaultResponseHandler(
                        presenter.view as WaterFeeActivity,
                        "",
                        ResponseAction(presenter, 9, result),
                        ErrorAction(12, presenter)
                )
                return unit
            }
            10 -> {
                // Null users are ignored. The user is stored before verifyUserStatus runs, so the
                // check sees the new value.
                val user = arg as User?
                user?.let {
                    val presenter = target as UserStatusPresenter
                    presenter.user = it
                    presenter.verifyUserStatus()
                }
                return unit
            }
            11 -> {
                // Bridges the download response into a Single. A null response fails the emitter
                // with RuntimeException, and otherwise the download URL is parsed through Uri and
                // emitted as a string.
                val response = arg as DownloadResponse?
                val emitter = target as SingleEmitter<String>

                if (response != null) {
                    emitter.onSuccess(response.data?.downloadUrl?.let { Uri.parse(it) }.toString())
                } else {
                    emitter.onError(RuntimeException())
                }
                return unit
            }
            12 -> {
                val tokenData = arg as ResetPhoneTokenData?
                val presenter = target as ViewPresenter
                val activity = presenter.view as VerifyMyPhoneDataActivity

                // Starts a 120000 ms countdown observed on the main thread, with ticks handled by
                // TimerConsumer(24). Its disposable is added to the activity's
                // activityDisposables.
                val timerDisposable = RxTimers.countdown(120000L)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(TimerConsumer(24, activity))
                activity.activityDisposables.add(timerDisposable)
                // resetPhoneNoToken is copied into the presenter's token field. A null arg throws
                // here, after the timer subscription has already been added.
                presenter.token = tokenData!!.resetPhoneNoToken

                with(activity) {
                    // The dialog shows the DEVICE_MOVE string as its title, an empty body and a
                    // fixed icon.
                    DialogUtil.showDialog(
                            context = this,
                            title = getString(R.string.DEVICE_MOVE),
                            content = "",
                            icon = R.drawable.vertical_box,
                    )
                }
                return unit
            }
            13 -> {
                val remoteConfigList = arg as List<RemoteConfig>?
                if (remoteConfigList.isNullOrEmpty()) return unit
                // Only the first entry with this key is used. If no entry has it, the branch
                // changes nothing.
                val config = remoteConfigList.find {
                    it.key == "FS_APP_OFFERS_ACTIVITY_CONTENT_ENABLE"
                }
                if (config != null) {
                    // Only the exact, case-sensitive string "true" enables the tab. For example,
                    // "TRUE" or "1" counts as disabled and shows the empty view.
                    val appOfferTabEnable = config.value == "true"
                    val presenter = target as ActivityPassPresenter
                    with(presenter.view.binding) {
                        // The tab layout and the empty view are always set to opposite
                        // visibilities.
                        if (appOfferTabEnable) {
                            contentTabLayout.visibility = View.VISIBLE
                            emptyView.visibility = View.GONE
                        } else {
                            contentTabLayout.visibility = View.GONE
                            emptyView.visibility = View.VISIBLE
                        }
                    }
                }
                return unit
            }
            14 -> {
                val res = arg as List<CouponsDataItem>?
                val presenter = target as CouponsHomepagePresenter

                // A null or empty result publishes a count of 0 and gives the homepage an empty
                // list.
                if (res.isNullOrEmpty()) {
                    RxBus.publisher.send(CouponCountEvent(0))
                    (presenter.view as CouponsHomepageFragment).setData(ArrayList<CouponDisplayItem>())
                    return unit
                }

                // Only the first CouponsDataItem is read, and any later items are ignored.
                val item = res[0]
                // every record must have its coupon info, otherwise first() throws
                val data = item.couponRecords.map { record ->
                    CouponDisplayItem(
                            item.couponInfo.first { info -> info.id == record.couponId },
                            CouponType.HOMEPAGE,
                            record
                    )
                }

                // Both branches hand the same mapped list to the fragment and differ only in the
                // published count. For example, 3 records send a count of 3, and no records send
                // 0.
                if (!res[0].couponRecords.isEmpty()) {
                    (presenter.view as CouponsHomepageFragment).setData(data)
                    RxBus.publisher.send(CouponCountEvent(res[0].couponRecords.size))
                } else {
                    RxBus.publisher.send(CouponCountEvent(0))
                    (presenter.view as CouponsHomepageFragment).setData(data)
                }
                return unit
            }
            15 -> {
                val res = arg as List<CouponsDataItem>?
                val fragment = target as CouponListPresenter
                // A null or empty result publishes 0 and clears the list, passing true as the last
                // argument of setCouponRecyclerData.
                if (res.isNullOrEmpty()) {
                    RxBus.publisher.send(CouponCountEvent(0))
                    CouponListUtils.setCouponRecyclerData(fragment.adapter,
                            ArrayList<CouponsDataItem>(), fragment.type, true)
                    return unit
                }

                // With records present, the last argument is whether currentType equals hotType,
                // and the count is the first item's record count, e.g. 4 records publish 4.
                if (!res[0].couponRecords.isEmpty()) {
                    CouponListUtils.setCouponRecyclerData(fragment.adapter, res, fragment.type,
                            fragment.currentType == fragment.hotType)
                    RxBus.publisher.send(CouponCountEvent(res[0].couponRecords.size))
                    // Pass info is requested only on this path, that is, only when the first item
                    // has records.
                    fragment.getActivityPassInfo(res, fragment.passInfoList)
                } else {
                    RxBus.publisher.send(CouponCountEvent(0))
                    // Records are empty here, but the full list is still passed, with true as the
                    // last argument.
                    CouponListUtils.setCouponRecyclerData(fragment.adapter, res, fragment.type, true)
                }
                return unit
            }
            16 -> {
                val ticketItem = arg as ProxyApiData<*>?
                val presenter = target as venue.PassVenueListPresenter

                // Loading is dismissed first, even when the proxy data or its apiResult is null
                // and nothing else happens.
                presenter.activity.dismissLoading()
                (ticketItem?.apiResult as TicketResponse?)?.let { result ->
                    val venueItemList = result.venueList.sortedWith(ItemComparator(4))
                    val activity = presenter.activity
                    val subBinding = activity.bindingLazy.value

                    // An empty venue list shows emptyView and hides parentLayout. Otherwise the
                    // reverse holds and the adapter receives the sorted list.
                    if (venueItemList.isEmpty()) {
                        subBinding.emptyView.visibility = View.VISIBLE
                        subBinding.parentLayout.visibility = View.GONE
                    } else {
                        subBinding.emptyView.visibility = View.GONE
                        subBinding.parentLayout.visibility = View.VISIBLE
                        activity.venueItemAdapter.setItems(venueItemList)
                    }
                }

                return unit
            }
            17 -> {
                val response = arg as ProxyResponseData<*>?
                val apiStatus = response!!.apiStatus
                val presenter = target as PromotionDetailsPresenter
                if (apiStatus == 200) {
                    presenter.view.dismissLoading()
                    // On status 200, apiResult is asserted non-null and must be a
                    // SearchPromoStoreResponse.
                    val searchResponse = response.apiResult!! as SearchPromoStoreResponse
                    val promoData = presenter.promoData
                    val promoStoreDataList = searchResponse.promoStoreDataList
                    val activity = presenter.view
                    val categoryId: String = promoData.categoryId
                    val adapter = activity.promoStoreAdapter
                    // at most five stores are listed
                    val list = if (promoStoreDataList.size > 5) promoStoreDataList.subList(0, 5) else promoStoreDataList
                    // The promo's categoryId is set on the adapter before the items are added and
                    // the list refreshed.
                    adapter.categoryId = categoryId
                    // Items are appended, not replaced. For example, two successful responses of 7
                    // stores each leave 10 items, 5 per call.
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    presenter.view.dismissLoading()
                }

                return unit
            }
            18 -> {
                val response = arg as MyCouponsResponse
                val target1 = target as CouponPromotionPresenter
                (target1.fragment as PromotionFragment).dismissLoading()
                // Status 0 is the success path, where data is asserted non-null. Any other status
                // shows an error dialog instead.
                if (response.status == 0) {

                    val couponsListData = response.data!!

                    // branches on the ordinal of the coupon type
                    when ((target1.mType as CouponType).ordinal) {
                        // Ordinal 1 always updates the presenter, using an empty CouponsDataItem
                        // when no data came back, and publishes the record count or 0.
                        1 -> {
                            if (couponsListData.isNotEmpty()) {
                                RxBus.publisher.send(PromotionCountEvent(couponsListData[0].couponRecords.size))
                                target1.update(couponsListData[0])
                            } else {
                                RxBus.publisher.send(PromotionCountEvent(0))
                                target1.update(CouponsDataItem())
                            }
                        }
                        // Ordinal 4 keeps only records whose status is "R" and publishes no count.
                        // An empty data list leaves the presenter untouched.
                        4 -> {
                            if (couponsListData.isNotEmpty()) {
                                val couponsDataItem = couponsListData[0]
                                // The filtered list replaces couponRecords on the first item in
                                // place, so update receives that same, now reduced, object.
                                couponsDataItem.couponRecords = couponsListData[0].couponRecords
                                        .filterTo(ArrayList()) { input -> input.status == "R" }
                                target1.update(couponsListData[0])
                            }
                        }
                        // Ordinal 5 keeps records with status "U" and publishes the filtered size.
                        // For example, 5 records with 2 marked "U" publish 2. Ordinals other than
                        // 1, 4 and 5 do nothing.
                        5 -> {
                            if (couponsListData.isNotEmpty()) {
                                val couponsDataItem = couponsListData[0]
                                couponsDataItem.couponRecords = couponsListData[0].couponRecords
                                        .filterTo(ArrayList()) { input -> input.status == "U" }
                                RxBus.publisher.send(FilteredCouponCountEvent(couponsListData[0].couponRecords.size))
                                target1.update(couponsListData[0])
                            }
                        }
                    }
                } else {
                    // A null host becomes an empty string, so it adds nothing to the message.
                    val host = response.host ?: ""
                    val title = (target1.fragment as PromotionFragment).getString(R.string.ERROR)
                    // Appends the status and host inside full-width parentheses after the reason
                    // phrase. For example, status 500 with host "h" gives the phrase followed by
                    // （500h）.
                    val errorDescription = response.reasonPhrase + "（" + response.status + host + "）"
                    // The dialog's dismiss callback is DialogCallback(17).
                    DialogUtil.showDialog(
                            context = target1.fragment as PromotionFragment,
                            title = title,
                            content = errorDescription,
                            onDismiss = DialogCallback(17)
                    )
                }

                return unit
            }
            19 -> {
                val token = arg as GrantToken?
                if (token != null) {
                    val fragment = target as ActivePassPresenter
                    // isGrantTokenLoadInit makes this a one-shot. The flag is set before the
                    // request is made, so every later token is ignored, even if this request
                    // fails.
                    if (!fragment.isGrantTokenLoadInit) {
                        fragment.isGrantTokenLoadInit = true
                        val grantToken: String = token.grantToken
                        // The grant token goes into TokenRequest with 1 as the second argument.
                        val request = TokenRequest(grantToken, 1)
                        // The first SingleOp wraps the request and is given
                        // BackgroundSchedulers.IO, and the second is given the main-thread
                        // scheduler before subscribing.
                        val single = rxstub.SingleOp(0, request)
                                .g(BackgroundSchedulers.IO)
                        val results = rxstub.SingleOp(single, 0,
                                UiSchedulers.mainThread())
                                .subscribe(SuccessConsumer(22, fragment), ErrorConsumers.ACTIVE_PASS_ERROR)
                        // The subscription is kept in the presenter's mCompositeDisposable.
                        fragment.mCompositeDisposable.add(results)
                    }
                }

                return unit
            }
            20 -> {
                val token = arg as GrantToken?
                if (token != null) {
                    val fragment = target as PromoCouponPresenter
                    // Same one-shot token flow as 19, but the flag and disposables belong to
                    // PromoCouponPresenter, with its own success handler and error consumer.
                    if (!fragment.isGrantTokenLoadInit) {
                        fragment.isGrantTokenLoadInit = true
                        val grantToken: String = token.grantToken
                        val request = TokenRequest(grantToken, 1)
                        val single = rxstub.SingleOp(0, request)
                                .g(BackgroundSchedulers.IO)
                        val results = rxstub.SingleOp(single, 0,
                                UiSchedulers.mainThread())
                                .subscribe(SuccessHandler(24, fragment), ErrorConsumers.PROMO_COUPON_ERROR)
                        fragment.mCompositeDisposable.add(results)
                    }
                }

                return unit
            }
            21 -> {
                arg as User?
                target as UserCouponPresenter
                return unit
            }
            22 -> {
                // res is asserted non-null. The observer's activity must implement PassStatusView,
                // or the cast throws.
                val res = arg as String?
                val view = (target as ActivityStateObserver).activity as ActivityView
                (view as PassStatusView).showPassStatus(res!!)

                return unit
            }
            23 -> {
                arg as OnBackPressedCallback
                (target as CropImageActivity).setResultCancel()
                return unit
            }
            24 -> {
                val data = arg as ResetTokenData?
                val resetToken = data!!.resetToken
                val presenter = target as ViewPresenter
                // The attest token, reset token and user are packed under fixed keys for
                // SetForgetPasswordActivity to read.
                val bundle = Bundle().apply {
                    // presenter.token must be a String or null, and presenter.user a User or null,
                    // or these casts throw.
                    putString("attestToken", presenter.token as String?)
                    putString("resetToken", resetToken)
                    putParcelable("user", presenter.user as User?)
                }
                val activity = presenter.view as ForgetPasswordActivity

                activity.startActivity(Intent(activity, SetForgetPasswordActivity::class.java)
                        .putExtras(bundle))
                // finish runs after startActivity, so back from the new screen does not return
                // here.
                activity.finish()
                return unit
            }
            25 -> {
                val user = arg as User?
                user?.let { (target as CreateCasePresenter).user = user }
                return unit
            }
            26 -> {
                val response = arg as GalnoVikResponse<*>?
                val fragment = target as GalnoVikCaseDetailsPresenter
                (fragment.view as GalnoVikCaseDetailsActivity).dismissLoading()
                // response is asserted non-null. Only apiStatus 1 loads details, and any other
                // status just dismisses loading.
                when (response!!.apiStatus) {
                    1 -> {
                        val my_case_details = response.data!! as MyCaseDetails
                        val task = app.util2.ObjectConstructors(3, fragment)
                        // ObjectConstructors(3) runs on the IO scheduler. When it completes on the
                        // main thread, CaseDetailsAction receives the MyCaseDetails, and errors go
                        // to ErrorLogger.
                        val source = io.reactivex.rxjava3.core.Completable.fromAction(task)
                                .subscribeOn(BackgroundSchedulers.IO)
                        val completable: Completable = source.observeOn(
                                UiSchedulers.mainThread())
                        val observer = CallbackCompletableObserver(ErrorLogger.INSTANCE,
                                CaseDetailsAction(fragment, 13, my_case_details))
                        completable.subscribe(observer)
                        // The callback observer is itself the Disposable, so adding it to the
                        // presenter's disposables ties the work to that container.
                        fragment.disposables.add(observer)
                    }
                    else -> (fragment.view as GalnoVikCaseDetailsActivity).dismissLoading()
                }
                return unit
            }
            27 -> {
                val pair = arg as Pair<*, *>?
                (target as SelectCasePresenter).let { presenter ->
                    val view = presenter.view as SelectGalnoVikCaseActivity
                    // pair is asserted non-null. Its first element holds the case types and its
                    // second the leave case types, and both must be ArrayLists.
                    val (first, second) = pair!!

                    with(view) {
                        val htCaseTypeList = first as ArrayList<Any?>
                        val htLeaveCaseTypeList = second as ArrayList<Any?>

                        // A new type adapter replaces the previous one on each call.
                        htSelectTypeAdapter = HtSelectTypeAdapter(localeCode)
                        val pandemicReporting = intent?.extras?.getBoolean("pandemicReporting", false)
                        // The pandemicReporting extra sets the preselection. True selects position
                        // 0, and false or a missing extra leaves -1, meaning nothing is selected.
                        // An empty type list leaves the new adapter empty either way.
                        if (pandemicReporting == true) {
                            val adapter = htSelectTypeAdapter
                            if (htCaseTypeList.isNotEmpty()) {
                                adapter.items.clear()
                                adapter.items.addAll(htCaseTypeList)
                                adapter.selectedPosition = 0
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            val adapter = htSelectTypeAdapter
                            if (htCaseTypeList.isNotEmpty()) {
                                adapter.items.clear()
                                adapter.items.addAll(htCaseTypeList)
                                adapter.selectedPosition = -1
                                adapter.notifyDataSetChanged()
                            }
                        }

                        // The accountData extra is required, so missing extras or a missing key
                        // throw here.
                        val accountData = intent?.extras!!.getParcelable<GalnoVikAccountData>("accountData")!!
                        // throttleFirst keeps only the first click in each one-second window. For
                        // example, taps at 0 ms and 400 ms dispatch once, and a tap at 1200 ms
                        // dispatches again.
                        clickDisposables.add(
                                htSelectTypeAdapter.clickSubject
                                        .hide()
                                        .throttleFirst(1L, TimeUnit.SECONDS)
                                        .subscribe(DispatchFunction(16, CaseClickHandler(view, 12, accountData)))
                        )
                        viewBinding().rvCaseType.adapter = htSelectTypeAdapter
                        // The type adapter also gets a direct item-click listener,
                        // SwitchingCallback(22), in addition to the throttled click stream.
                        htSelectTypeAdapter.onItemClickListener = SwitchingCallback(22, view)
                        // The query adapter is built with the same locale code and 1 as its second
                        // argument.
                        htQueryCaseAdapter = ItemListAdapter(localeCode, 1)
                        viewBinding().rvQueryCase.adapter = htQueryCaseAdapter

                        val queryCaseDisposable = htQueryCaseAdapter.clickSubject
                                .hide()
                                .throttleFirst(1L, TimeUnit.SECONDS)
                                .subscribe(DispatchFunction(16, CaseClickHandler(view, 12, accountData)))

                        // The type list's subscription is held in clickDisposables, while this one
                        // goes to compositeDisposable from app.listeners.
                        compositeDisposable.add(queryCaseDisposable)
                        // Leave case types are appended to the existing list, not replacing it, so
                        // repeated calls accumulate entries.
                        htLeaveCaseTypeItemList.addAll(htLeaveCaseTypeList)
                    }
                }
                return unit
            }
            28 -> {
                val response = arg as GalnoVikResponse<*>?

                if (response!!.apiStatus == 1) {
                    Objects.toString(response.data)
                    LogTree.i()
                    RxBus.publisher.send(HelloTaipeiDataEvent())
                    val presenter = target as HelloTaipeiUserDataPresenter
                    with(presenter.view) {
                        // BUTTON_NEGATIVE is the third argument. The confirm action receives the
                        // response and the presenter, and the cancel action receives the
                        // presenter.
                        showConfirmDialog(
                                getString(R.string.delete_fp_title),
                                getString(R.string.delete_account_msg),
                                DialogInterface.BUTTON_NEGATIVE,
                                ConfirmAction(response, 9, presenter),
                                CancelAction(19, presenter),
                                getString(R.string.ok),
                                getString(R.string.cancel))
                    }
                }
                return unit
            }
            else -> {
                // Any other index treats the target as a VoipPresenter. The user is stored before
                // newUserSignIn is called with it, and a null user is ignored.
                val user = arg as User?
                user?.let {
                    (target as VoipPresenter).apply {
                        this.user = it
                        view.newUserSignIn(it)
                    }
                }
                return unit
            }
        }
    }
    /**
     * Returns the target passed at construction, unchanged.
     */
    val owner: Any? get() = target
}
