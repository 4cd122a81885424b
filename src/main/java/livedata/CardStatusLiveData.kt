package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers

/** The count of unread messages: the count cached in cachePrefs until the server's count arrives. */
class CardStatusLiveData(val api: TaipeiCardServiceApi, val cachePrefs: SharedPreferences) :
    MutableLiveData<Int>(cachePrefs.getInt("cacheMsgCount", 0)) {
    fun d(): Int? = value

    /** A local change (a message read) shows at once; the server's count, which already holds it, then replaces it. */
    fun m(count: Int) {
        value = count
        refresh()
    }

    /** Fetches the server's count; ActionConsumer 7 shows and caches it, then runs onDone. */
    @Suppress("UNCHECKED_CAST")
    fun refresh(onDone: (() -> Unit)? = null) {
        Single.wrap(api.fetchCount() as SingleSource<Any>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(app.common.ui.ActionConsumer(this, 7, onDone)) {}
    }

    /** A screen that shows the count starts watching it: the count is fetched anew. */
    override fun onActive() = refresh()
}
