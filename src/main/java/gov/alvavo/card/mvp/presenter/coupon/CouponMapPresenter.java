/*
 * Loads stores onto a map for the area and category picks held by TypeSelectorPresenter, always
 * the first page of 50. onRefresh does nothing until onVisible has set shouldRefresh. After that
 * it disposes earlier loads, clears markers and sends either an unfiltered store list or a search
 * built from the picks. restoreSelection turns the picks handed back by the category screen into
 * those selections and refreshes. onCreate subscribes to ShowCouponInfoEvent in a separate bag,
 * which lives until onDestroy, while the load bag is emptied on every refresh.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import ah.CouponMapCallback;

import android.os.Bundle;

import app.galnovik.model.CountyItem;

import androidx.lifecycle.LifecycleOwner;

import d6.ErrorLogs;
import d6.StoreCouponsCallback;

import logging.Logger;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.mvp.presenter.TypeSelectorPresenter;

import data.StoreRepository;

import ii.MainThread;

import java.util.Objects;

import category.CategoryItem;

import rx.DisposableBag;
import io.reactivex.rxjava3.disposables.Disposable;

import app.cachekey.TaipeiCardServiceApi;

import mh.ShowCouponInfoEvent;

import mi.RxDefaults;

import bus.EventBus;

import vg.CouponMapContract;
import vg.CouponMapView;
import contract.TypeSelectorView;

import w5.EventFilter;

public final class CouponMapPresenter
        extends TypeSelectorPresenter
        implements CouponMapContract
{
    public final CouponMapView mapView;
    public final TaipeiCardServiceApi serviceApi;
    public final StoreRepository repository;
    /**
     * Holds only the current store request; it is cleared at the start of each refresh, so a
     * request for an older selection is disposed before the new one starts.
     */
    public final DisposableBag loadDisposables;
    public final DisposableBag eventDisposables;
    public final int pageSize;
    /**
     * False until onVisible, so refreshes asked for earlier, including the one restoreSelection
     * makes, do nothing until the map has been shown.
     */
    public boolean shouldRefresh;

    /** The category screen's picks (area, its district, category, its sub item), handed to it and back under these names. */
    public CountyItem mainCounty, subCounty, mainActive, subActive;

    public CouponMapPresenter(CouponMapView view, TypeSelectorView typeSelectorView, TaipeiCardServiceApi api, StoreRepository repository)
    {
        super(typeSelectorView, api, true);
        this.mapView = view;
        this.serviceApi = api;
        this.repository = repository;
        this.loadDisposables = new DisposableBag(0);
        this.eventDisposables = new DisposableBag(0);
        this.pageSize = 50;
    }

    @Override
    public void onRefresh() {
        if (!this.shouldRefresh) {
            return;
        }
        this.loadDisposables.clear();
        this.mapView.clearMarkers();
        boolean allCities = Objects.equals(this.selectedCity, this.cityGroup.all);
        String county = "";
        // With both pickers at "all", the plain first page of stores is loaded, and empty strings
        // are passed to the result callback as the query.
        if (allCities && Objects.equals(this.selectedGroup, this.categoryGroup.all)) {
            this.loadDisposables.add(this.subscribeStores(this.serviceApi.getStores(1, this.pageSize), "", "", ""));
            this.mapView.showLoading();
        } else {
            // The category is empty for "all", otherwise the sub-category id, falling back to the
            // group id. The county stays empty for "all" cities.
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
            if (!Objects.equals(this.selectedCity, this.cityGroup.all)) {
                CategoryItem city = this.selectedCity;
                Objects.requireNonNull(city);
                county = city.id;
            }
            // A region is named only when its id differs from the city's id; a region equal to the
            // city, or no region, sends null.
            CategoryItem region = this.selectedRegion;
            String regionName;
            if (region != null) {
                String regionId = region.id;
                CategoryItem city = this.selectedCity;
                Objects.requireNonNull(city);
                if (!Objects.equals(regionId, city.id)) {
                    CategoryItem currentRegion = this.selectedRegion;
                    Objects.requireNonNull(currentRegion);
                    regionName = currentRegion.name;
                } else {
                    regionName = null;
                }
            } else {
                regionName = null;
            }
            // Single.wrap adapts the search result to a Single. The same category, county and
            // region go to the callback so the results can be matched with their query. The
            // indicator is shown after the request is queued.
            this.loadDisposables.add(this.subscribeStores(Single.wrap(this.serviceApi.searchStores(category, county, regionName, null, 1, this.pageSize, null, null)), category, county, regionName));
            this.mapView.showLoading();
        }
    }

    /**
     * Callback 3 runs on subscribe, and EventFilter.hideLoading runs on success or error once
     * results reach the main thread. Stores go to StoreCouponsCallback and errors to
     * ErrorLogs.logError.
     */
    public final <T> Disposable subscribeStores(Single<T> single, String category, String county, String region) {
        return single.doOnSubscribe(new CouponMapCallback(this, 3)).observeOn(MainThread.scheduler()).doOnEvent(EventFilter.hideLoading)
                .subscribe(new StoreCouponsCallback(category, county, this, region), ErrorLogs.logError);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        Logger.log("set ShowCouponInfoEvent ");
        // This subscription is kept in eventDisposables so that refreshes, which clear only
        // loadDisposables, leave it running.
        this.eventDisposables.add(EventBus.Holder.INSTANCE.toObservable(ShowCouponInfoEvent.class).subscribe(new CouponMapCallback(this, 0), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer));
    }

    @Override
    public void onVisible() {
        // Setting the flag first is what lets this and every later onRefresh actually load.
        this.shouldRefresh = true;
        this.onRefresh();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        this.loadDisposables.clear();
        this.eventDisposables.clear();
    }

    /**
     * Takes the picks the category screen hands back (null: none, every store) as the map's
     * selection and loads their stores.
     */
    public void restoreSelection(Bundle state) {
        // A null bundle becomes Bundle.EMPTY, so every pick reads as null and the map falls back
        // to all areas and all categories.
        Bundle picks = state == null ? Bundle.EMPTY : state;
        mainCounty = picks.getParcelable("currentMainCounty");
        subCounty = picks.getParcelable("currentSubCounty");
        mainActive = picks.getParcelable("currentMainActive");
        subActive = picks.getParcelable("currentSubActive");
        // A missing area or category becomes the "all" entry, and a missing district or sub item
        // becomes null.
        this.selectedCity = mainCounty == null ? this.cityGroup.all : item(mainCounty);
        this.selectedRegion = subCounty == null ? null : item(subCounty);
        this.selectedGroup = mainActive == null ? this.categoryGroup.all : item(mainActive);
        this.selectedCategory = subActive == null ? null : item(subActive);
        this.onRefresh();
    }

    /**
     * Only the pick's id and name are carried over; the other constructor arguments are fixed.
     */
    private static CategoryItem item(CountyItem pick) {
        return new CategoryItem(pick.getId(), pick.name, 0, false, false);
    }

    public CouponMapView getFragment() {
        return mapView;
    }
}
