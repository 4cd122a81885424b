package app.core2

import android.content.SharedPreferences
import app.biometric.ApiService
import gov.alvavo.card.api.entity.DeviceInfo

/** This device's record on the server. */
class DeviceCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<DeviceInfo>({ api.fetchDeviceInfo() })

typealias DeviceCacheLiveData = DeviceCache
