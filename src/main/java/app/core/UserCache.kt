package app.core

import android.content.SharedPreferences
import callback.RefreshUserSuccess
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** The signed-in user's data as the user data's one holder keeps it (see CardRepository); a load asks the server again into that holder. */
class UserCache(private val userData: UserDataLiveData, val preferences: SharedPreferences) : CardRepository(userData) {
    fun load(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit): Disposable =
        Single.wrap(userData.api.userDetail).observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefreshUserSuccess(userData, { onSuccess(userData.getUserData()) }, onError), onError)

    fun refresh() { load({}, {}) }
}
