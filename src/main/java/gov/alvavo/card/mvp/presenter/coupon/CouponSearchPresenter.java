/*
 * Searches coupons by text and keeps a history of recent queries, newest first and at most five
 * after a search. The history is kept in memory and as Gson JSON under "couponHistory" in
 * SharedPreferences. onCreate adds the saved entries to the list the constructor got from
 * getHistory, subscribes to refresh events and shows the list. searchCoupons moves the query to
 * the front, saves the list and requests results, while repeating the last query only reports a
 * same search. A result opens its detail through the DataHolder store. Paging, refresh and area
 * selection are left empty.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import ah.CouponSearchCallback;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import collections.ListUtils;

import d6.ErrorLogs;

import com.google.gson.internal.Primitives;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import data.StoreRepository;

import ii.MainThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import category.CategoryItem;
import coupondata.CouponData;

import rx.DisposableBag;

import app.cachekey.TaipeiCardServiceApi;

import mh.RefreshEvent;

import mi.RxDefaults;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import bus.DataHolder;
import bus.EventBus;

import vg.CouponSearchContract;
import vg.CouponSearchView;

public final class CouponSearchPresenter
        extends app.agreement.SearchHistoryPresenter
        implements CouponSearchContract, app.agreement.DataCallback
{
    public final CouponSearchView view;
    public final StoreRepository repository;
    public final SharedPreferences preferences;
    /**
     * Filled from getHistory in the constructor and added to in onCreate; searchCoupons and
     * clearHistory change it and write it back.
     */
    public final ArrayList<String> history;
    public final Gson gson;
    /**
     * Starts as "", so an empty first query counts as a repeat and sends no request.
     */
    public String lastSearchText;

    public CouponSearchPresenter(CouponSearchView view, StoreRepository repository, SharedPreferences preferences) {
        super((app.agreement.RefreshView) view, preferences, "couponHistory");
        this.view = view;
        this.repository = repository;
        this.preferences = preferences;
        this.history = getHistory();
        this.gson = new Gson();
        this.lastSearchText = "";
    }

    @Override
    public void onAreaSelected(CategoryItem city, CategoryItem region, CategoryItem group, CategoryItem category) {
    }

    @Override
    public void loadNextPage() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // A missing or empty value, as clearHistory writes, gives an empty list. Anything else is
        // parsed as HistoryData. Primitives.wrap returns the class itself for a non-primitive
        // type, so the cast is to HistoryData.
        String savedJson = this.preferences.getString("couponHistory", null);
        Collection savedHistory;
        if (savedJson != null && savedJson.length() > 0) {
            Object parsed = this.gson.fromJson(savedJson, HistoryData.class);
            savedHistory = Primitives.wrap(HistoryData.class).cast(parsed).data;
        } else {
            savedHistory = new ArrayList<>();
        }
        if (!savedHistory.isEmpty()) {
            this.history.addAll(savedHistory);
        }
        this.disposables.add(EventBus.Holder.INSTANCE.toObservable(RefreshEvent.class).subscribe(new CouponSearchCallback(this, 0), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer));
        this.view.showHistory(ListUtils.copyList(this.history));
    }

    @Override
    public void clearHistory() {
        // An empty history returns at once, without writing preferences or touching the view.
        if (this.history.size() > 0) {
            this.history.clear();
            this.preferences.edit().putString("couponHistory", "").apply();
            this.view.clearHistoryView();
        }
    }

    @Override
    public void openCouponDetail(CouponData couponData) {
        Bundle bundle = new Bundle();
        DataHolder.Companion companion = DataHolder.Companion.INSTANCE;
        DataHolder.Companion.store.put(couponData, "couponData");
        this.view.openDetail(bundle);
    }

    @Override
    public void onQueryChanged(String q) {
        searchCoupons(q);
    }

    @Override
    public void onDataLoaded(CouponData couponData) {
        openCouponDetail(couponData);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void searchCoupons(String searchText) {
        // Example: history ["b","a"] and a search for "a" removes "a" at index 1 and inserts it at
        // 0, giving ["a","b"]. A sixth distinct query pushes the list to six and drops the oldest
        // entry at the end.
        if (!Objects.equals(this.lastSearchText, searchText)) {
            this.lastSearchText = searchText;
            this.view.showLoading();
            int index = this.history.indexOf(searchText);
            if (index != -1) {
                this.history.remove(index);
            }
            this.history.add(0, searchText);
            if (this.history.size() > 5) {
                ArrayList<String> entries = this.history;
                entries.remove(ListUtils.lastIndex(entries));
            }
            this.view.showHistoryItem(searchText);
            this.preferences.edit().putString("couponHistory", this.gson.toJson(new HistoryData(this.history))).apply();
            io.reactivex.rxjava3.disposables.CompositeDisposable disposableBag = this.disposables;
            StoreRepository couponRepository = this.repository;
            // Results arrive on the main thread: callback 1 runs on subscribe, callback 2 gets the
            // coupons and errors are only logged. Both numeric arguments are -1.
            disposableBag.add(couponRepository.api.queryCoupons(-1, -1, searchText).observeOn(MainThread.scheduler()).doOnSubscribe(new CouponSearchCallback(this, 1))
                    .subscribe(new CouponSearchCallback(this, 2), ErrorLogs.logError));
            return;
        }
        // A repeated query re-adds itself only when the history is empty, as after clearHistory,
        // and never requests results again.
        if (this.history.size() == 0) {
            this.history.add(searchText);
            this.view.showHistoryItem(searchText);
            this.preferences.edit().putString("couponHistory", this.gson.toJson(new HistoryData(this.history))).apply();
        }
        this.view.showSameSearch();
    }

    /**
     * Gson form of the history, stored as {"data":[...]}. equals and hashCode compare only the
     * list. The no-argument constructor starts with an empty list.
     */
    public static final class HistoryData {
        @SerializedName(value="data")
        public final ArrayList<String> data;

        public HistoryData() {
            this(new ArrayList<String>());
        }

        public HistoryData(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("HistoryData(data=").append(this.data).append(')');
            return localStringBuilder.toString();
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof HistoryData)) {
                return false;
            }
            ArrayList<String> arrayList = ((HistoryData) object).data;
            if (!Objects.equals(this.data, arrayList)) {
                return false;
            }
            return true;
        }
    }
}
