package app.core2

import android.content.SharedPreferences
import app.biometric.ApiService

/** The signed-in user's data. */
class UserCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<Any>({ api.getUser() })
