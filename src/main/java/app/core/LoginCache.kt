/*
 * Coupon counts loaded through ApiLiveData, plus an explicit count that updateCouponsCount both
 * stores and posts; saveToPrefs writes that count as JSON with a millisecond timestamp.
 */
package app.core

import android.content.SharedPreferences
import app.biometric.ApiService
import com.google.gson.Gson
import gov.alvavo.card.api.entity.coupon.CouponsCountData

/** The user's coupon counts. */
class LoginCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<CouponsCountData>({ api.fetchCouponsCount() }) {
    // Until a count is set explicitly, this reads the live value.
    var couponsCount: CouponsCountData? = null
        get() = field ?: value

    fun updateCouponsCount(count: CouponsCountData?) { couponsCount = count; postValue(count) }

    fun publishCount(count: CouponsCountData?) = updateCouponsCount(count)

    fun saveToPrefs() {
        // Nothing is written while no count is known.
        val count = couponsCount ?: return
        preferences.edit().putString("cacheCouponsCountData", Gson().toJson(count))
            .putLong("cacheCouponsCountDataTime", System.currentTimeMillis()).apply()
    }
}

typealias CouponsCountViewModel = LoginCache
