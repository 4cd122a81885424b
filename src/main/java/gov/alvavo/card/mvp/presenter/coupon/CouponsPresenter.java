package gov.alvavo.card.mvp.presenter.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import app.agreement.BannerPresenter;
import gov.alvavo.card.service.livedata.LiveDataManager;

import java.util.HashMap;
import java.util.Iterator;

import observer.UserDataObserver;

import kh.CardServiceApi;

import kotlin.Pair;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringExtensions;

import checks.Preconditions;

import vg.CouponsContract;
import vg.CouponsView;
import vg.NavigationView;

public final class CouponsPresenter extends BannerPresenter implements CouponsContract {

    /**
     * Starts empty and is put into the native screen bundle as the url extra by onLocationResult.
     */
    public String url;
    public int couponState;
    public int couponCount;
    public final CouponsView view;
    public final LiveDataManager liveDataManager;
    /**
     * Guards n() so a second call does not add a second observer; it is never reset.
     */
    public boolean observerRegistered;

    public CouponsPresenter(Context context, CouponsView couponsView, CardServiceApi cardServiceApi, LiveDataManager liveDataManager, android.content.SharedPreferences preferences) {
        super(context, liveDataManager, couponsView, cardServiceApi, "coupon", preferences);
        Preconditions.checkNotNullParameter(couponsView, "view");
        this.url = "";
        // couponState and couponCount start at -1, which fails both the couponState == 0 and
        // couponCount > 0 tests in handleUri, so the history redirect stays off until other code
        // assigns them.
        this.couponState = -1;
        this.couponCount = -1;
        this.view = couponsView;
        this.liveDataManager = liveDataManager;
    }

    @Override
    public boolean onLocationResult(int requestCode, double longitude, double latitude) {
        // Returns true whether or not a screen was opened; the bundle is built only when isInRange
        // reports false for this request code and position.
        if (!super.isInRange(requestCode, longitude, latitude)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putDouble("longitude", longitude);
            bundle.putDouble("latitude", latitude);
            this.view.openNativeScreen(bundle);
        }
        return true;
    }

    @Override
    public void handleUri(String str, JsonObject urlParams) {
        boolean z = false;
        boolean startsWith$default = str == null ? false : StringExtensions.startsWith$default(str, "native://", false, 2);
        String str2 = str;
        if (startsWith$default) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (urlParams != null) {
                try {
                    // The Gson object is re-parsed as org.json through its text form so each value
                    // can be read with getString; a failure here leaves the map empty, and a value
                    // that getString rejects drops only that key.
                    JSONObject jSONObject = new JSONObject(urlParams.toString());
                    Iterator<String> keys = jSONObject.keys();
                    Preconditions.checkNotNullExpressionValue(keys, "jObject.keys()");
                    while (keys.hasNext()) {
                        try {
                            String next = keys.next();
                            Preconditions.checkNotNullExpressionValue(next, "key");
                            String string = jSONObject.getString(next);
                            Preconditions.checkNotNullExpressionValue(string, "jObject.getString(key)");
                            hashMap.put(next, string);
                        } catch (JSONException unused) {
                        }
                    }
                } catch (JSONException unused2) {
                }
            }
            // Once this coupon has been used, its history record is opened instead
            if (hashMap.containsKey("couponId") && Preconditions.areEqual(hashMap.get("couponId"), "ec09ada8-792d-42a9-8ec0-4930c2dfe280") && this.couponState == 0) {
                // Example: the fixed coupon id with couponState 0 and couponCount 2 moves the id
                // into historyId and blanks couponId; with couponCount 0 the map is passed on
                // unchanged.
                int i = this.couponCount;
                if (i > 0) {
                    z = true;
                }
                if (z) {
                    Logger.log("used");
                    String str3 = hashMap.get("couponId");
                    Preconditions.checkNotNull(str3);
                    hashMap.put("historyId", str3);
                    hashMap.put("couponId", "");
                }
            }
            // The original string and the possibly rewritten map go to the inherited forward
            // collection; a null result ends the call with nothing shown.
            Pair<String, Intent> parse = getForwardObjectCollection().resolveAction(str2, hashMap);
            Logger.log(Preconditions.stringPlus("dataPair:", parse));
            if (parse != null) {
                Logger.log(Preconditions.stringPlus("dataPair.first:", parse.getFirst()));
                // Promo store and promo area pages are not started yet: the intent is kept as
                // pending and the view asks for location with request code 999.
                if (Preconditions.areEqual(parse.getFirst(), "webviewPromoStore") || Preconditions.areEqual(parse.getFirst(), "webviewPromoArea")) {
                    Logger.log(Preconditions.stringPlus("dataPair.first:", parse.getFirst()));
                    setPendingIntent(parse.getSecond());
                    this.view.requestLocation(999);
                } else if (parse.getSecond() != null) {
                    NavigationView navigationView = this.view;
                    Intent second = parse.getSecond();
                    Preconditions.checkNotNull(second);
                    navigationView.startIntent(second);
                }
            }
        } else if (str2 != null) {
            this.view.showError(str2);
        }
    }

    @Override
    public void n(LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        // The observer is registered only once
        if (!this.observerRegistered) {
            this.observerRegistered = true;
            // The observer is bound to the view's lifecycle owner, not the owner passed in, which
            // is only null-checked.
            this.liveDataManager.getCouponCountData().observe(this.view.getLifecycleOwner(), new UserDataObserver(this));
        }
    }
    /**
     * Uses the same code 999 that handleUri passes to requestLocation.
     */
    public final void checkLocationPermission() { this.view.showMessage(999); }
}
