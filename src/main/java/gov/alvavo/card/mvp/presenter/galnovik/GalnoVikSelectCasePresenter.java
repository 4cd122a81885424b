/*
 * Keeps a most-recent-first list of at most five selected strings and mirrors it to
 * SharedPreferences as JSON under "htHistory". onCreate must run first, because it loads the
 * stored list into memory and shows it. After that, addHistory and clearHistory keep memory, view
 * and storage in step. CouponMapper does the JSON work, with CouponSearchPresenter.HistoryData as
 * the wrapper type.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import collections.ListUtils;

import reflect.Reflection;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.mvp.presenter.coupon.CouponSearchPresenter;

import java.util.ArrayList;
import java.util.Collection;

import json.CouponMapper;

import checks.Preconditions;

import contracts.HelloTaipeiSelectCaseContract;
import contracts.HelloTaipeiSelectCaseView;

public final class GalnoVikSelectCasePresenter extends BasePresenter implements HelloTaipeiSelectCaseContract {
    public final ArrayList<String> history;
    public final CouponMapper gson;
    public final SharedPreferences preferences;
    public final HelloTaipeiSelectCaseView view;

    public GalnoVikSelectCasePresenter(HelloTaipeiSelectCaseView view, SharedPreferences sharedPreferences) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.preferences = sharedPreferences;
        this.history = new ArrayList<>();
        this.gson = new CouponMapper();
    }

    @Override
    public void addHistory(String str) {
        // An existing entry is moved instead of duplicated: with history [a, b, c], adding b gives
        // [b, a, c].
        int indexOf = this.history.indexOf(str);
        if (indexOf != -1) {
            this.history.remove(indexOf);
        }
        this.history.add(0, str);
        // Only one entry can be over the limit, so dropping the last one brings the size back to
        // five; adding f to [a, b, c, d, e] gives [f, a, b, c, d].
        if (this.history.size() > 5) {
            ArrayList<String> arrayList = this.history;
            arrayList.remove(ListUtils.getLastIndex(arrayList));
        }
        this.view.showSelectedCase(str);
        SharedPreferences sharedPreferences = this.preferences;
        CouponMapper couponMapper = this.gson;
        // The whole list is rewritten on every add, and apply() saves it without blocking the
        // caller.
        sharedPreferences.edit().putString("htHistory", couponMapper.toJson(new CouponSearchPresenter.HistoryData(this.history))).apply();
    }

    @Override
    public void clearHistory() {
        // With an empty history nothing happens, so the view's hideHistory is not called.
        if (this.history.size() > 0) {
            this.history.clear();
            // An empty string marks a cleared history instead of removing the key; onCreate treats
            // it like a missing value.
            this.preferences.edit().putString("htHistory", "").apply();
            this.view.hideHistory();
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Collection list;
        Preconditions.checkNotNullParameter(owner, "owner");
        String string = this.preferences.getString("htHistory", null);
        if (string == null || string.length() <= 0) {
            list = new ArrayList<>();
        } else {
            Object json = this.gson.fromJson(string, CouponSearchPresenter.HistoryData.class);
            // The parsed object is cast to HistoryData through the reflective wrapper, and its
            // data list becomes the loaded history.
            list = ((CouponSearchPresenter.HistoryData) Reflection.wrap(CouponSearchPresenter.HistoryData.class).cast(json)).data;
        }
        if (!list.isEmpty()) {
            this.history.addAll(list);
        }
        // The view always receives a list, even when nothing was stored.
        this.view.showHistoryList(ListUtils.listOf(this.history));
    }
}
