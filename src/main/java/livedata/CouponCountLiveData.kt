package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi

/** The count of the user's coupons, starting from the count cached in prefs. */
class CouponCountLiveData(val api: TaipeiCardServiceApi, val prefs: SharedPreferences) :
    MutableLiveData<Int>(prefs.getInt("cacheCouponCount", 0))
