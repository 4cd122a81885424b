package app.core

import android.content.SharedPreferences
import app.biometric.ApiService
import app.cachekey.TaipeiCardServiceApi
import livedata.HealthPointLiveData

/** The account's health points of this year, as the tabs' counts read them (CountsPresenter: HealthPointData). */
class DeviceCache(api: ApiService, val preferences: SharedPreferences) : HealthPointLiveData(api as TaipeiCardServiceApi, preferences)

typealias DeviceCacheLiveData = DeviceCache
