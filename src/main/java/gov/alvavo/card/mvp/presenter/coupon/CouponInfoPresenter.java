/*
 * Drives the coupon detail screen. p either binds a CouponData already placed in SharedStore under
 * "couponData" or fetches the coupon by the couponId extra. Binding stores couponData, which every
 * click handler reads; each throws an uninitialized-property exception while it is null. Binding
 * also shows the coupon, decides availability from its type, piece count and time windows,
 * subscribes to CouponEvent on RxBus and requests coupon info. Receiving, converting, using and
 * redeeming each call TaipeiCardServiceApi, observe on the main thread and report to numbered
 * CouponInfoCallback modes or error consumers, while handleUseResponse turns a use result into
 * dialogs or the store-detail screen.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import couponcallbacks.CouponEventCallback;
import app.click.CouponInfoCallback;
import couponcallbacks.DialogClickListener;
import couponcallbacks.StoreCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import collect.ListUtils;

import coupontypes.CouponTypeUtils;

import handlers.BindErrorConsumer;
import app.agreement.ErrorConsumer;
import handlers.ReceiveErrorConsumer;
import handlers.CouponLoadErrorConsumer;
import handlers.UseErrorConsumer;

import logging.Logger;

import reactive.ApiSingle;

import gov.alvavo.card.api.entity.UseCouponResponse;
import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem;
import gov.alvavo.card.api.entity.store.StoreDataItem;
import gov.alvavo.card.api.entity.store.StoreDetailsItem;
import gov.alvavo.card.data.CouponType;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.pass.R;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import coupondata.CouponData;
import category.CategoryItem;

import services.ErrorMessages;
import app.cachekey.TaipeiCardServiceApi;

import ui.BaseView;
import dialogs.ChangeStartPageDialogCallbacks;
import dialogs.UseCouponFailedCallbacks;
import dialogs.UseCouponLimitCallbacks;

import events.CouponEvent;
import events.CouponRefreshEvent;

import rxfunctions.RxFunctions;

import checks.Preconditions;

import contracts.CouponInfoContract;
import contracts.CouponInfoView;

import text.TextWrapper;

import ii.Schedulers;
import rx.DisposableBag;
import ri.SingleOnSuccess;
import errorhandlers.ConvertErrorConsumer;

import bus.RxBus;
import shared.SharedStore;

public final class CouponInfoPresenter extends BasePresenter implements CouponInfoContract {
    public final CouponInfoView view;

    public final TaipeiCardServiceApi couponService;

    public CouponData couponData;

    /**
     * Analytics parameters shared by the logged events; binding puts coupon_id into it, and later
     * events reuse it.
     */
    public final Bundle eventParams;

    /**
     * Store-filter tree: each city item maps to its child list, which starts with an all-regions
     * item followed by district items.
     */
    public final HashMap<CategoryItem, List<CategoryItem>> subCategories;

    /**
     * Reverse index from each all-regions or district item to its city item, checked so the same
     * district is not added twice.
     */
    public final HashMap<CategoryItem, CategoryItem> parentCategories;

    public CouponInfoPresenter(final CouponInfoView view, final TaipeiCardServiceApi couponService) {
        super();
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.couponService = couponService;
        this.eventParams = new Bundle();
        this.subCategories = new HashMap<>();
        this.parentCategories = new HashMap<>();
        // Seed entry for all cities with id -9999 and an empty child list, present before any
        // store data arrives.
        CategoryItem categoryItem = new CategoryItem("-9999", this.view.getString(R.string.all_cities_and_counties), 0, false, false, 24);
        ArrayList<CategoryItem> list = new ArrayList<>();
        Preconditions.checkNotNullParameter(categoryItem, "mainType");
        Preconditions.checkNotNullParameter(list, "subTypeLists");
        this.subCategories.put(categoryItem, ListUtils.toMutableList(list));
    }

    /**
     * Bit 0x2 in mask means fetchDetail was left out and defaults to true; p passes mask 2 with
     * false, so fetchDetail is true there and receivable coupons are refetched.
     */
    public static void bindCoupon$default(
            final CouponInfoPresenter presenter,
            final CouponData data,
            boolean fetchDetail,
            final int mask
    ) {
        // 未指定第二個參數時預設為 true
        if ((mask & 0x2) != 0x0) {
            fetchDetail = true;
        }
        CouponType couponType;
        presenter.couponData = data;
        presenter.eventParams.putString("coupon_id", data.coupon.getId());
        CouponData couponData = presenter.couponData;
        if (couponData != null) {
            presenter.view.showCoupon(couponData, presenter.eventParams);
            presenter.view.showImage(data.coupon.getImageUrl());
            couponType = data.type;
            // For GET and HOMEPAGE coupons, a piece count of 0 marks the coupon unavailable, and
            // so does a non-zero count with receiveType 1.
            if (couponType == CouponType.GET || couponType == CouponType.HOMEPAGE) {
                if (data.coupon.getPiece() != 0) {
                    if (data.coupon.getReceiveType() == 1) {
                        presenter.view.showUnavailable();
                    }
                } else {
                    presenter.view.showUnavailable();
                }
            }
            // USE and GET/HOMEPAGE coupons log different event names; other types log nothing
            // here.
            if (couponType == CouponType.USE) {
                presenter.view.logEvent("\u7968\u593e\u512a\u60e0\u5238_3_7\u514c\u63db", presenter.eventParams);
            } else if (couponType == CouponType.GET || couponType == CouponType.HOMEPAGE) {
                presenter.view.logEvent("\u512a\u60e0\u52383_3", presenter.eventParams);
            }
            // Receivable types go to receiveCoupon; USE coupons instead check the record's convert
            // window, and other types skip both.
            if (CouponTypeUtils.isReceivable(data.type)) {
                presenter.receiveCoupon(fetchDetail);
            } else {
                if (data.type == CouponType.USE) {
                    final CouponRecordsItem record = data.record;
                    Preconditions.checkNotNull(record);
                    // Unavailable when now is at or past convertEndTime or before
                    // convertStartTime; with start 1000 and end 2000, now 2000 or 900 is
                    // unavailable and 1500 is not. record must be present for USE coupons.
                    if (record.getConvertEndTime() <= System.currentTimeMillis()) {
                        presenter.view.showUnavailable();
                    } else if (record.getConvertStartTime() > System.currentTimeMillis()) {
                        presenter.view.showUnavailable();
                    }
                }
            }
            io.reactivex.rxjava3.disposables.CompositeDisposable disposables = presenter.disposables;
            // Receives every CouponEvent posted on the bus while disposables holds it, and the
            // callback gets this fetchDetail value; each bind adds one more subscription.
            disposables.add(RxBus.Holder.INSTANCE.toObservable(CouponEvent.class).subscribe(new CouponEventCallback(presenter, fetchDetail), RxFunctions.ON_ERROR, RxFunctions.EMPTY_ACTION, RxFunctions.ON_SUBSCRIBE));
            // Coupon info is requested on every bind whatever the type; callback mode 1 handles
            // success and BindErrorConsumer handles failure.
            final ApiSingle single = presenter.couponService.getCouponInfo(data.coupon.getId()).observeOn(Schedulers.mainThread());
            final CouponInfoCallback callback = new CouponInfoCallback(presenter, 1);
            Objects.requireNonNull(single);
            // Subscribing through an explicit observer and adding that observer to disposables
            // keeps a handle that can cancel the request.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(callback, BindErrorConsumer.INSTANCE);
            single.subscribeObserver(observer);
            disposables.add(observer);
        } else {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
    }

    /**
     * Builds the city/district tree from the store details and shows it, then shows the store list
     * in every case; a list with exactly one entry shows the no-store state instead of categories.
     */
    public final void loadStoreRegions(final StoreDataItem storeDataItem) {
        final List<StoreDetailsItem> storeDetails = storeDataItem.getStoreDetails();
        if (storeDetails.size() == 1) {
            this.view.showNoStore();
        } else {
            // With an empty list, size is -1, so the body never runs and only the seeded
            // all-cities entry is shown; the break at index == size ends the loop on the last
            // element, as the condition would.
            for (int size = storeDetails.size() - 1, index = 0; index <= size; ++index) {
                final StoreDetailsItem storeDetailsItem = storeDetails.get(index);
                final String city = storeDetailsItem.getCity();
                int typeId = 0;
                // Known cities get fixed type ids 1 to 4, with both spellings of the first city
                // mapped to 1; any other city uses its string hashCode, which can be any int,
                // including negative.
                switch (city) {
                    default: {
                        typeId = storeDetailsItem.getCity().hashCode();
                        break;
                    }
                    case "台北市": {
                        typeId = 1;
                        break;
                    }
                    case "桃園市": {
                        typeId = 4;
                        break;
                    }
                    case "臺北市": {
                        typeId = 1;
                        break;
                    }
                    case "基隆市": {
                        typeId = 3;
                        break;
                    }
                    case "新北市": {
                        typeId = 2;
                        break;
                    }
                }
                // The city item uses the city name as id, the district item uses city plus
                // district, and the all-regions item reuses the city name with type 0; the
                // containsKey checks below depend on how CategoryItem compares these.
                final CategoryItem categoryItem = new CategoryItem(storeDetailsItem.getCity(), storeDetailsItem.getCity(), typeId, false, false, 24);
                final CategoryItem categoryItem2 = new CategoryItem(Preconditions.stringPlus(storeDetailsItem.getCity(), storeDetailsItem.getDistrict()), storeDetailsItem.getDistrict(), typeId, false, true, 8);
                final CategoryItem categoryItem3 = new CategoryItem(storeDetailsItem.getCity(), this.view.getString(R.string.all_regions), 0, false, false, 24);
                // For a city already in the tree, a district is appended only if parentCategories
                // lacks it, so many stores in one district add it once; a new city gets a fresh
                // list led by its all-regions item, and both children are indexed back to it.
                if (this.subCategories.containsKey(categoryItem)) {
                    if (!this.parentCategories.containsKey(categoryItem2)) {
                        final List<CategoryItem> list = this.subCategories.get(categoryItem);
                        Preconditions.checkNotNull(list);
                        list.add(categoryItem2);
                        this.parentCategories.put(categoryItem2, categoryItem);
                    }
                } else {
                    final ArrayList<CategoryItem> list2 = new ArrayList<CategoryItem>();
                    list2.add(categoryItem3);
                    list2.add(categoryItem2);
                    this.subCategories.put(categoryItem, list2);
                    this.parentCategories.put(categoryItem3, categoryItem);
                    this.parentCategories.put(categoryItem2, categoryItem);
                }
                if (index == size) {
                    break;
                }
            }
            this.view.showCategories(this.subCategories);
        }
        this.view.showStoreList(storeDataItem);
    }

    /**
     * A userReceiveLimit of -1 shows the no-requirement text; any other value is formatted into
     * the per-user limit message.
     */
    public final void checkReceiveLimit(final CouponInfo couponInfo) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (couponInfo.getUserReceiveLimit() != -1) {
            final String format = String.format(this.view.getString(R.string.coupon_member_limited), Arrays.copyOf(new Object[] { Integer.valueOf(couponInfo.getUserReceiveLimit()) }, 1));
            Preconditions.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            this.view.showLimitMessage(format);
        }
        else {
            this.view.showLimitMessage(this.view.getString(R.string.no_requirement_for_collection));
        }
        // Receiving stays open only when pieces remain (piece -1 or above usageAmount) and the
        // user is under the limit (-1 or userQty below it); piece 100 with usageAmount 100 fails
        // and shows the limit error. When both pass, an ended or not yet started receive window
        // shows unavailable.
        if ((couponInfo.getPiece() == -1 || couponInfo.getPiece() > couponInfo.getUsageAmount()) && (couponInfo.getUserReceiveLimit() == -1 || couponInfo.getUserQty() < couponInfo.getUserReceiveLimit())) {
            if (couponInfo.getReceiveEndTime() <= currentTimeMillis || couponInfo.getReceiveStartTime() > currentTimeMillis) {
                this.view.showUnavailable();
            }
        }
        else {
            this.view.showLimitError(this.view.getString(R.string.get_coupon_limit_error));
        }
    }

    /**
     * With b true, shows loading and refetches the coupon, with mode 2 running on success before
     * mode 3; with b false, it checks limits against the coupon already held and makes no request.
     */
    public final void receiveCoupon(final boolean b) {
        if (b) {
            this.view.showLoading();
            final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
            final TaipeiCardServiceApi couponService = this.couponService;
            final CouponData couponData = this.couponData;
            if (couponData == null) {
                Preconditions.throwUninitializedPropertyAccessException("couponData");
                throw null;
            }
            disposables.add(couponService.getCoupon(couponData.coupon.getId()).observeOn(Schedulers.mainThread()).doOnSuccess(new CouponInfoCallback(this, 2)).subscribe(new CouponInfoCallback(this, 3), ReceiveErrorConsumer.INSTANCE));
        }
        else {
            final CouponData couponData2 = this.couponData;
            if (couponData2 == null) {
                Preconditions.throwUninitializedPropertyAccessException("couponData");
                throw null;
            }
            this.checkReceiveLimit(couponData2.coupon);
        }
    }

    /**
     * Status 0 is success. For coupon type 0 it posts a refresh event and shows a redeemed dialog,
     * whose second button differs between USE and other types; any other coupon type opens the
     * store detail for store code s.
     */
    public final void handleUseResponse(final UseCouponResponse useCouponResponse, final String s) {
        Logger.log(Preconditions.stringPlus("res:", useCouponResponse));
        if (useCouponResponse.getStatus() == 0) {
            final CouponData couponData = this.couponData;
            if (couponData == null) {
                Preconditions.throwUninitializedPropertyAccessException("couponData");
                throw null;
            }
            if (couponData.coupon.getType() == 0) {
                final RxBus bus = RxBus.Holder.INSTANCE;
                final CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
                // The refresh event is posted only when the bus subject has observers; with none,
                // it is dropped.
                if (bus.subject.hasObservers()) {
                    bus.subject.onNext(couponRefreshEvent);
                }
                if (couponData.type == CouponType.USE) {
                    this.view.logEvent("\u514c\u63db\u6210\u529f_3_9\u7968\u593e", this.eventParams);
                    final BaseView dialogView = this.view;
                    dialogView.showDialog2Buttons(dialogView.getString(R.string.coupon_redeemed), "", R.drawable.ic_check, new DialogClickListener(this, 0), new DialogClickListener(this, 1), this.view.getString(R.string.view_log), this.view.getString(R.string.more_discounts));
                }
                else {
                    this.view.logEvent("\u514c\u63db\u6210\u529f_3_11\u7acb\u5373\u4f7f\u7528", this.eventParams);
                    final BaseView dialogView = this.view;
                    dialogView.showDialog2Buttons(dialogView.getString(R.string.coupon_redeemed), "", R.drawable.ic_check, new DialogClickListener(this, 2), new DialogClickListener(this, 3), this.view.getString(R.string.view_log), this.view.getString(R.string.return_view));
                }
            }
            else {
                final Bundle arguments = new Bundle();
                // The coupon travels through SharedStore under couponData, not in the bundle,
                // which carries only the store code.
                final SharedStore.Companion instance3 = SharedStore.Companion.INSTANCE;
                SharedStore.Companion.store.put("couponData", couponData);
                arguments.putString("storeDetailCode", s);
                this.view.openStoreDetail(arguments);
            }
        }
        else {
            final ErrorMessages instance4 = ErrorMessages.INSTANCE;
            // The message comes from the ErrorMessages table, keyed by the status as text, and
            // falls back to the server's reason phrase; the dialog body is that message followed
            // by the status in full-width parentheses.
            final String lookup = ErrorMessages.MESSAGES.lookup(String.valueOf(useCouponResponse.getStatus()));
            String reasonPhrase;
            if (lookup != null) {
                reasonPhrase = lookup;
            }
            else {
                reasonPhrase = useCouponResponse.getReasonPhrase();
            }
            final BaseView errorView = this.view;
            // Status 1041100 on a type 1 coupon opens the store detail instead of an error;
            // otherwise 1041100 and 1041010 each use their own dialog callbacks, and every other
            // status uses the generic failure callbacks.
            switch (useCouponResponse.getStatus()) {
                default: {
                    errorView.showErrorDialog(errorView.getString(R.string.use_coupon_failed), TextWrapper.withPrefix(reasonPhrase, '\uff08').append(useCouponResponse.getStatus()).append('\uff09').toString(), R.drawable.ic_error, UseCouponFailedCallbacks.INSTANCE);
                    break;
                }
                case 1041100:
                    final CouponData couponData2 = this.couponData;
                    if (couponData2 == null) {
                        Preconditions.throwUninitializedPropertyAccessException("couponData");
                        throw null;
                    }
                    if (couponData2.coupon.getType() == 1) {
                        final Bundle arguments2 = new Bundle();
                        final SharedStore.Companion instance5 = SharedStore.Companion.INSTANCE;
                        SharedStore.Companion.store.put("couponData", couponData2);
                        arguments2.putString("storeDetailCode", s);
                        this.view.openStoreDetail(arguments2);
                        break;
                    }
                    errorView.showErrorDialog(errorView.getString(R.string.use_coupon_failed), TextWrapper.withPrefix(reasonPhrase, '\uff08').append(useCouponResponse.getStatus()).append('\uff09').toString(), R.drawable.ic_error, ChangeStartPageDialogCallbacks.INSTANCE);
                    break;
                case 1041010:
                    errorView.showErrorDialog(errorView.getString(R.string.use_coupon_failed), TextWrapper.withPrefix(reasonPhrase, '\uff08').append(useCouponResponse.getStatus()).append('\uff09').toString(), R.drawable.ic_error, UseCouponLimitCallbacks.INSTANCE);
                    break;
            }
        }
    }

    /**
     * A type 1 coupon with an empty store code shows the picker and opens store detail with no
     * request. Otherwise USE coupons call useCoupon with the record id and other types call
     * redeemCoupon with the coupon id, both passing s. Mode 6 or 7 runs on success before
     * StoreCallback, and each path has its own error consumer.
     */
    @Override
    public void onStoreSelected(final String s) {
        this.view.showLoading();
        CouponData instance = this.couponData;
        if (instance != null) {
            if (instance.coupon.getType() == 1) {
                if (TextUtils.isEmpty(s)) {
                    this.view.showStorePicker();
                    final Bundle bundle = new Bundle();
                    final SharedStore.Companion instance2 = SharedStore.Companion.INSTANCE;
                    SharedStore.Companion.store.put("couponData", instance);
                    bundle.putString("storeDetailCode", s);
                    this.view.openStoreDetail(bundle);
                    return;
                }
            }
            if (instance.type == CouponType.USE) {
                final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
                final TaipeiCardServiceApi service = this.couponService;
                final CouponRecordsItem record = instance.record;
                Preconditions.checkNotNull(record);
                // checkNotNull fails if a USE coupon carries no record.
                final ApiSingle single = TaipeiCardServiceApi.DefaultImpls.useCoupon$default(service, record.getId(), s, null, null, 8, null).observeOn(Schedulers.mainThread());
                final CouponInfoCallback callback = new CouponInfoCallback(this, 6);
                Objects.requireNonNull(single);
                final ApiSingle withCallback = new SingleOnSuccess<>(single, callback);
                final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new StoreCallback(this, s, 0), UseErrorConsumer.INSTANCE);
                withCallback.subscribeObserver(observer);
                disposables.add(observer);
            } else {
                final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
                final ApiSingle single = TaipeiCardServiceApi.DefaultImpls.redeemCoupon$default(this.couponService, instance.coupon.getId(), s, null, null, 8, null).observeOn(Schedulers.mainThread());
                final CouponInfoCallback callback = new CouponInfoCallback(this, 7);
                Objects.requireNonNull(single);
                final ApiSingle withCallback = new SingleOnSuccess<>(single, callback);
                final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new StoreCallback(this, s, 1), ErrorConsumer.INSTANCE);
                withCallback.subscribeObserver(observer);
                disposables.add(observer);
            }
        } else {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
    }

    @Override
    public void onUseClick() {
        final CouponData couponData = this.couponData;
        if (couponData == null) {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
        final String codeType = couponData.coupon.getCodeType();
        switch (codeType) {
            case "T": {
                this.view.showCode(true, this.eventParams);
                break;
            }
            case "Q": {
                final Bundle arguments = new Bundle();
                final SharedStore.Companion instance3 = SharedStore.Companion.INSTANCE;
                SharedStore.Companion.store.put("couponData", couponData);
                this.view.openCodeDetail(arguments);
                break;
            }
            case "C": {
                this.view.logEvent("\u4f7f\u7528\u512a\u60e0\u5238_3_8", null);
                this.view.showCode(false, this.eventParams);
                break;
            }
        }
    }

    /**
     * Shares only when the coupon has a short link; a null link does nothing.
     */
    @Override
    public void onShareClick() {
        final CouponData couponData = this.couponData;
        if (couponData == null) {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
        final String shortLink = couponData.coupon.getShortLink();
        if (shortLink != null) {
            this.view.shareLink(shortLink);
        }
    }

    /**
     * Shows loading and converts the held coupon, with mode 4 running on success before mode 5;
     * failures go to ConvertErrorConsumer.
     */
    @Override
    public void onConvertClick() {
        this.view.showLoading();
        final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        final TaipeiCardServiceApi couponService = this.couponService;
        final CouponData couponData = this.couponData;
        if (couponData != null) {
            disposables.add(couponService.convertCoupon(couponData.coupon).observeOn(Schedulers.mainThread()).doOnSuccess(new CouponInfoCallback(this, 4)).subscribe(new CouponInfoCallback(this, 5), ConvertErrorConsumer.INSTANCE));
            return;
        }
        Preconditions.throwUninitializedPropertyAccessException("couponData");
        throw null;
    }

    @Override
    public void onAddressSelected(final String s) {
        Preconditions.checkNotNullParameter(s, "addrText");
        this.view.showAddress(s);
    }

    /**
     * Without intent extras, the view finishes even if SharedStore holds a coupon. A stored coupon
     * is bound with fetchDetail true and logs a coupontotal event. Otherwise a non-empty couponId
     * extra starts a fetch whose result goes to mode 0 and then to CouponEventCallback with the
     * isMyCoupon flag. An empty id, the default when the extra is missing, does nothing more.
     */
    @Override
    public void p(final LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        final Intent intent = this.view.getIntent();
        Bundle extras;
        if (intent == null) {
            extras = null;
        } else {
            extras = intent.getExtras();
        }
        if (extras == null) {
            this.view.finish();
            return;
        }
        final SharedStore.Companion companion = SharedStore.Companion.INSTANCE;
        final CouponData obj = (CouponData) SharedStore.Companion.store.get("couponData");
        if (obj != null) {
            bindCoupon$default(this, obj, false, 2);
            final Bundle arguments = new Bundle();
            arguments.putString("coupon_id", obj.coupon.getId());
            this.view.getAnalytics().logEvent("coupon_couponsheet_coupontotal", arguments);
        }
        else {
            final String string = extras.getString("couponId", "");
            Preconditions.checkNotNullExpressionValue(string, "extras.getString(\"couponId\", \"\")");
            final boolean boolean1 = extras.getBoolean("isMyCoupon", false);
            CharSequence charSequence = string;
            boolean b = false;
            if (charSequence.length() > 0) {
                b = true;
            }
            if (b) {
                this.view.showLoading();
                this.disposables.add(this.couponService.getCoupon(string).observeOn(Schedulers.mainThread()).doOnSuccess(new CouponInfoCallback(this, 0)).subscribe(new CouponEventCallback(boolean1, this), CouponLoadErrorConsumer.INSTANCE));
            }
        }
    }

    /**
     * Only USE coupons act on the code type, switching on hashCode, where 84, 81 and 67 are the
     * character codes of T, Q and C, and confirming with equals. Unlike onUseClick, C logs nothing
     * here. Other coupon types open the coupon detail with coupon_id.
     */
    @Override
    public void onCodeTypeAction() {
        final CouponData couponData = this.couponData;
        if (couponData == null) {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
        if (couponData.type == CouponType.USE) {
            String codeType;
            codeType = couponData.coupon.getCodeType();
            switch (codeType.hashCode()) {
                case 84: {
                    if (codeType.equals("T")) {
                        this.view.showCode(true, this.eventParams);
                        return;
                    }
                    return;
                }
                case 81: {
                    if (codeType.equals("Q")) {
                        final Bundle arguments = new Bundle();
                        final SharedStore.Companion instance3 = SharedStore.Companion.INSTANCE;
                        SharedStore.Companion.store.put("couponData", couponData);
                        this.view.openCodeDetail(arguments);
                        return;
                    }
                    return;
                }
                case 67: {
                    if (codeType.equals("C")) {
                        this.view.showCode(false, this.eventParams);
                        return;
                    }
                    return;
                }
            }
        }
        else {
            final Bundle arguments2 = new Bundle();
            arguments2.putString("coupon_id", couponData.coupon.getId());
            this.view.openCouponDetail(arguments2);
        }
    }

    /**
     * Receivable types open the receive history and USE coupons show the use history; any other
     * type does nothing.
     */
    @Override
    public void onHistoryClick() {
        final CouponData couponData = this.couponData;
        if (couponData == null) {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
        Logger.log(Preconditions.stringPlus("onGotoHistoryBtnClick:", couponData.type));
        if (CouponTypeUtils.isReceivable(couponData.type)) {
            this.view.openHistory();
        }
        else if (couponData.type == CouponType.USE) {
            this.view.showUseHistory();
        }
    }

}
