/*
 * Loads coupons into a list view, picking the request from the coupon type's ordinal. Ordinal 0
 * sends a plain paged list or a filtered search. Ordinal 2 sends a fixed search, ordinal 3 asks
 * for one store's coupons, and every other ordinal asks for the user's own coupons. The city,
 * region, group and category picks come from TypeSelectorPresenter, and the fields page and
 * lastPage drive paging. onCreate subscribes to refresh, select and tab events on the bus, and
 * onResume does the first load for HOMEPAGE and GET. Every subscription goes into one
 * DisposableBag, which onDestroy clears.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import ah.CouponListCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import d6.ListErrorConsumers;

import logging.Logger;

import gi.ApiSingle;
import gi.EventObservable;

import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem;
import gov.alvavo.card.api.entity.coupon.CouponsDataItem;
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse;
import gov.alvavo.card.data.CouponType;
import gov.alvavo.card.mvp.presenter.TypeSelectorPresenter;

import hb.CouponRepository;

import ii.MainThread;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import category.CategoryItem;
import coupondata.CouponData;

import rx.DisposableBag;
import ji.SubscriptionHandle;

import app.cachekey.TaipeiCardServiceApi;

import io.reactivex.rxjava3.functions.Action;
import ki.Consumer;

import mh.CouponSelectEvent;
import mh.RefreshEvent;
import mh.TabEvent;

import mi.RxDefaults;

import bus.DataHolder;
import bus.EventBus;

import ri.SubscribeHookSingle;

import vg.CouponListContract;
import vg.CouponListView;
import contract.TypeSelectorView;

import wg.CouponListSubscriber;

import ioscheduler.WorkerSchedulers;

public final class CouponListPresenter
        extends TypeSelectorPresenter
        implements CouponListContract
{
    public final CouponListView listView;
    public final CouponType couponType;
    public final CouponRepository repository;
    public final DisposableBag disposables;
    /**
     * Set after the first load in onResume, so HOMEPAGE and GET lists load only once there instead
     * of on every resume.
     */
    public boolean initialLoaded;
    /**
     * Page numbers start at 1; reloadFirstPage resets both this and lastPage to 1.
     */
    public int page;
    public int lastPage;
    /**
     * Copied from the view in onCreate or onResume; this class never reads it.
     */
    public int selectedIndex;
    public final int pageSize;
    /**
     * Starts true and is cleared by the first selectInitialCoupon call, so the coupon named in the
     * arguments opens at most once.
     */
    public boolean pendingSelection;

    public CouponListPresenter(CouponListView view, TypeSelectorView typeSelectorView, CouponType couponType, CouponRepository repository, TaipeiCardServiceApi api, boolean shouldRefresh)
    {
        super(typeSelectorView, api, shouldRefresh);
        this.listView = view;
        this.couponType = couponType;
        this.repository = repository;
        this.disposables = new DisposableBag(0);
        this.page = 1;
        this.lastPage = 1;
        this.pageSize = 30;
        this.pendingSelection = true;
    }

    /**
     * Resetting both counters before loading makes the request ask for page 1 whatever page was
     * shown before.
     */
    public final void reloadFirstPage() {
        this.page = 1;
        this.lastPage = 1;
        this.loadCoupons();
    }

    /**
     * The loading indicator is shown before the switch, so it comes up even on the store path that
     * ends with no request. Ordinal 1 and any ordinal above 3 fall to the default branch.
     */
    public final void loadCoupons() {
        this.listView.showLoading();
        int ordinal = this.couponType.ordinal();
        Bundle bundle = null;
        String regionName = null;
        String county = "";
        switch (ordinal) {
            case 0: {
                // With both city and group at their "all" entries, the unfiltered list is
                // requested, newest "convertEndTime" first, and marked not filtered for the
                // subscriber.
                if (Objects.equals(this.selectedCity, this.cityGroup.all) && Objects.equals(this.selectedGroup, this.categoryGroup.all)) {
                    DisposableBag disposableBag = this.disposables;
                    CouponRepository couponRepository = this.repository;
                    int currentPage = this.page;
                    int size = this.pageSize;
                    disposableBag.add(this.subscribeAndLoad(((TaipeiCardServiceApi) couponRepository.api).getCouponList(currentPage, size, "convertEndTime", "desc", ""), false));
                    break;
                }
                // The category id is empty when the group is "all", otherwise it is the chosen
                // sub-category's id, falling back to the group's own id. requireNonNull throws if
                // the group is null at that point.
                String category;
                if (Objects.equals(this.selectedGroup, this.categoryGroup.all)) {
                    category = "";
                } else {
                    CategoryItem selectedCategoryItem = this.selectedCategory;
                    if (selectedCategoryItem != null) {
                        category = selectedCategoryItem.id;
                    } else {
                        CategoryItem group = this.selectedGroup;
                        Objects.requireNonNull(group);
                        category = group.id;
                    }
                }
                // The county stays empty for "all" cities, so only a specific city sends its id.
                if (!Objects.equals(this.selectedCity, this.cityGroup.all)) {
                    CategoryItem city = this.selectedCity;
                    Objects.requireNonNull(city);
                    county = city.id;
                }
                Logger.log("currentSubCounty:" + this.selectedRegion);
                Logger.log("currentMainCounty:" + this.selectedCity);
                // A region name is sent only when a region is chosen and its id differs from the
                // city's id. A region whose id equals the city's id stands for the whole city and
                // leaves regionName null. If a region is set while the city is null,
                // requireNonNull throws.
                CategoryItem region = this.selectedRegion;
                if (region != null) {
                    String regionId = region.id;
                    CategoryItem city = this.selectedCity;
                    Objects.requireNonNull(city);
                    if (!Objects.equals(regionId, city.id)) {
                        CategoryItem currentRegion = this.selectedRegion;
                        Objects.requireNonNull(currentRegion);
                        regionName = currentRegion.name;
                    }
                }
                // Filtered searches pass true, unlike the unfiltered list, so CouponListSubscriber
                // can tell the two apart.
                this.disposables.add(this.subscribeAndLoad(CouponRepository.fetchCoupons$default(this.repository, category, county, regionName, null, this.page, this.pageSize, 8), true));
                break;
            }
            case 2: {
                // This search uses a fixed category "1" and a fixed county with an empty region,
                // and it pages like the others.
                this.disposables.add(this.subscribeAndLoad(CouponRepository.fetchCoupons$default(this.repository, "1", "\u53f0\u5317\u5e02", "", null, this.page, this.pageSize, 8), false));
                break;
            }
            case 3: {
                // The store id and detail code come from the hosting intent's extras. With no
                // intent or no extras, the method returns without a request. A missing key sends
                // "" instead.
                Intent intent = this.listView.getIntent();
                if (intent != null) {
                    bundle = intent.getExtras();
                }
                if (bundle == null) break;
                DisposableBag disposableBag = this.disposables;
                CouponRepository couponRepository = this.repository;
                String storeDetailCode = bundle.getString("storeDetailCode", "");
                String storeId = bundle.getString("storeId", "");
                // Unlike subscribeAndLoad, this path sets its own schedulers and callbacks (5 and
                // 6) and logs errors with ListErrorConsumers.logError. It requests no page, so
                // loadNextPage only resends the same request.
                ApiSingle single = ((TaipeiCardServiceApi) couponRepository.api).getStoreCoupons(storeDetailCode, storeId).observeOn(MainThread.scheduler()).subscribeOn(WorkerSchedulers.io);
                CouponListCallback onSubscribe = new CouponListCallback(this, 5);
                ApiSingle hookedSingle = new SubscribeHookSingle<>(single, onSubscribe);
                CouponListCallback onSuccess = new CouponListCallback(this, 6);
                ListErrorConsumers onError = ListErrorConsumers.logError;
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                hookedSingle.subscribeWith(observer);
                // Adding the observer to the bag lets onDestroy cancel a response that is still
                // pending.
                disposableBag.add(observer);
                break;
            }
            default: {
                DisposableBag disposableBag = this.disposables;
                CouponRepository couponRepository = this.repository;
                CouponType type = this.couponType;
                // The user's own coupons are requested for this coupon type with -1 for both
                // numeric arguments, not the page fields. Callbacks 3 and 4 handle subscription
                // and success.
                ApiSingle single = ((TaipeiCardServiceApi) couponRepository.api).getMyCoupons(type, -1, -1).observeOn(MainThread.scheduler()).subscribeOn(WorkerSchedulers.io);
                CouponListCallback onSubscribe = new CouponListCallback(this, 3);
                ApiSingle hookedSingle = new SubscribeHookSingle<>(single, onSubscribe);
                CouponListCallback onSuccess = new CouponListCallback(this, 4);
                Consumer onError = RxDefaults.errorConsumer;
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                hookedSingle.subscribeWith(observer);
                disposableBag.add(observer);
                break;
            }
        }
    }

    /**
     * Wraps a list request with callback 7 on subscribe and callback 8 on any result or error. It
     * runs the request on the io scheduler and hands the result to CouponListSubscriber on the
     * main thread, together with the filtered flag. The caller must add the returned handle to
     * disposables so that onDestroy cancels it.
     */
    public final <T> SubscriptionHandle subscribeAndLoad(ApiSingle<T> single, boolean filtered) {
        SubscriptionHandle disposable = single.doOnSubscribe(new CouponListCallback(this, 7)).doOnEvent(new CouponListCallback(this, 8)).subscribeOn(WorkerSchedulers.io).observeOn(MainThread.scheduler())
                .subscribe(new CouponListSubscriber(this, filtered), RxDefaults.errorConsumer);
        return disposable;
    }

    @Override
    public void loadNextPage() {
        // Example: after reloadFirstPage both counters are 1, so 2 > 1 returns without loading.
        // Paging goes on only once lastPage has been set higher than page.
        if (this.page + 1 > this.lastPage) {
            return;
        }
        ++this.page;
        this.loadCoupons();
    }

    /**
     * The coupon goes to the detail screen through the DataHolder store under "couponData", not
     * inside the bundle, which stays empty.
     */
    @Override
    public void openCouponDetail(CouponData couponData) {
        Bundle bundle = new Bundle();
        DataHolder.Companion companion = DataHolder.Companion.INSTANCE;
        DataHolder.Companion.store.put(couponData, "couponData");
        this.listView.openDetail(bundle);
    }

    /**
     * Every type subscribes to refresh and select events. Only types other than HOMEPAGE and GET
     * also subscribe to tab events and load at once; those types skip super.onCreate. HOMEPAGE and
     * GET call super.onCreate instead and wait for onResume to load.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DisposableBag disposableBag = this.disposables;
        EventBus eventBus = EventBus.Holder.INSTANCE;
        EventObservable refreshEvents = eventBus.toObservable(RefreshEvent.class);
        CouponListCallback onRefreshEvent = new CouponListCallback(this, 0);
        Consumer<Throwable> errorConsumer = RxDefaults.errorConsumer;
        Action emptyAction = RxDefaults.emptyAction;
        Consumer<Object> emptyConsumer = RxDefaults.emptyConsumer;
        disposableBag.add(refreshEvents.subscribe(onRefreshEvent, errorConsumer, emptyAction, emptyConsumer));
        this.disposables.add(eventBus.toObservable(CouponSelectEvent.class).subscribe(new CouponListCallback(this, 1), errorConsumer, emptyAction, emptyConsumer));
        if (this.couponType != CouponType.HOMEPAGE && this.couponType != CouponType.GET) {
            this.selectedIndex = this.listView.getSelectedIndex();
            this.disposables.add(eventBus.toObservable(TabEvent.class).subscribe(new CouponListCallback(this, 2), errorConsumer, emptyAction, emptyConsumer));
            this.reloadFirstPage();
            return;
        }
        super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Only HOMEPAGE and GET react here: they refresh selectedIndex on every resume but load
        // the first page only on the first resume.
        if (this.couponType == CouponType.HOMEPAGE || this.couponType == CouponType.GET) {
            this.selectedIndex = this.listView.getSelectedIndex();
            if (!this.initialLoaded) {
                this.reloadFirstPage();
                this.initialLoaded = true;
            }
        }
    }

    @Override
    public void onRefresh() {
        this.reloadFirstPage();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Clearing the bag disposes every pending request and bus subscription made in this class,
        // and the repository is cleared after it.
        super.onDestroy(owner);
        this.disposables.clear();
        this.repository.clear();
    }

    /**
     * Looks through each data item for a record whose id equals recordId and stops at the first
     * item that has one. It then takes that item's first coupon info whose id equals the record's
     * couponId, and throws NoSuchElementException if there is none. If no item holds the record,
     * nothing opens.
     */
    public final void showMatchingCoupon(MyCouponsResponse myCouponsResponse, String recordId, CouponType couponType) {
        for (CouponsDataItem couponsDataItem : myCouponsResponse.getData()) {
            CouponRecordsItem record = null;
            boolean found = false;
            for (CouponRecordsItem couponRecordsItem : couponsDataItem.getCouponRecords()) {
                if (Objects.equals(couponRecordsItem.getId(), recordId)) {
                    record = couponRecordsItem;
                    found = true;
                    break;
                }
            }
            if (!found) {
                continue;
            }
            // first coupon info that belongs to the matched record
            Iterator<CouponInfo> iterator = couponsDataItem.getCouponInfo().iterator();
            CouponInfo couponInfo;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                couponInfo = iterator.next();
            } while (!Objects.equals(couponInfo.getId(), record == null ? null : record.getCouponId()));
            CouponData couponData = new CouponData(couponInfo, couponType, record);
            // For history coupons a TabEvent "history" is posted first, and only when the bus has
            // observers; otherwise the event is dropped.
            if (couponType == CouponType.HISTORY) {
                EventBus eventBus = EventBus.Holder.INSTANCE;
                TabEvent tabEvent = new TabEvent("history");
                if (eventBus.subject.hasObservers()) {
                    eventBus.subject.onNext(tabEvent);
                }
            }
            this.openCouponDetail(couponData);
            break;
        }
    }

    /**
     * Runs at most once: the flag is cleared before the lookup, so even an empty or unmatched id
     * stops later responses from trying again. A missing key reads as "" and a missing arguments
     * bundle as null, and TextUtils.isEmpty treats both as "nothing to open".
     */
    public final void selectInitialCoupon(MyCouponsResponse myCouponsResponse, CouponType couponType) {
        if (!this.pendingSelection) return;
        this.pendingSelection = false;
        Bundle arguments = this.listView.getArguments();
        String historyId = null;
        String couponId;
        if (arguments == null) {
            couponId = null;
        } else {
            couponId = arguments.getString("couponId", "");
        }
        Bundle historyArguments = this.listView.getArguments();
        if (historyArguments != null) {
            historyId = historyArguments.getString("historyId", "");
        }
        // History lists match on historyId and every other type on couponId, so a history screen
        // ignores a couponId argument.
        if (couponType == CouponType.HISTORY) {
            if (!TextUtils.isEmpty(historyId)) {
                this.showMatchingCoupon(myCouponsResponse, historyId, couponType);
            }
        } else if (!TextUtils.isEmpty(couponId)) {
            this.showMatchingCoupon(myCouponsResponse, couponId, couponType);
        }
    }
}
