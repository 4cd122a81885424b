package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import gov.alvavo.card.service.livedata.UserDataLiveData

/**
 * The signed-in account as the user data's one holder keeps it: each change of that holder's user shows here. The same
 * user fetched again is not handed on, as the services editor takes the user once (ServiceDataCallback).
 */
open class CardRepository(private val userData: UserDataLiveData) : MediatorLiveData<Any?>() {
    init {
        addSource(userData) { if (value == null || Gson().toJsonTree(it?.user) != Gson().toJsonTree(value)) value = it?.user }
    }

    /** Asks for the user while none is held and no request for it runs. */
    override fun onActive() {
        super.onActive()
        if (userData.value == null && userData.disposable?.isDisposed != false) userData.refreshData({}, {})
    }

    fun getCurrentUser(): Any? = userData.value?.user

    fun e(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)
}
