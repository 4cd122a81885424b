/*
 * Holds the account screen's view, preferences, API and one CompositeDisposable. The nested
 * interfaces set what the view must provide (a profile key) and the account request, which takes a
 * key and returns a Single.
 */
package account

import android.content.SharedPreferences
import app.listeners.HostView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountPresenter(val view: View, val preferences: SharedPreferences, val api: Api) {
    val disposables = CompositeDisposable()

    interface View : HostView {
        fun profile(): Profile
    }

    interface Profile {
        fun profileKey(): String
    }

    interface Api {
        fun requestAccount(key: String): Single<*>
    }
}
