package app.core2

import android.content.SharedPreferences
import app.biometric.ApiService
import gov.alvavo.card.api.entity.coupon.CouponsCountData

/** The user's coupon counts. */
class LoginCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<CouponsCountData>({ api.fetchCouponsCount() })

typealias CouponsCountViewModel = LoginCache
