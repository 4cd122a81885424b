package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi

/** The count of unread messages, starting from the count cached in cachePrefs. */
class CardStatusLiveData(val api: TaipeiCardServiceApi, val cachePrefs: SharedPreferences) :
    MutableLiveData<Int>(cachePrefs.getInt("cacheMsgCount", 0)) {
    fun d(): Int? = value

    fun m(count: Int) {
        value = count
    }
}
