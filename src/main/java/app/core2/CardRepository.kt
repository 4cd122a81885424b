package app.core2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import gov.alvavo.card.service.livedata.UserDataLiveData

/** The signed-in account as the user data's one holder keeps it: each refresh of that holder shows here. */
class CardRepository(private val userData: UserDataLiveData) : MediatorLiveData<Any?>() {
    init {
        addSource(userData) { value = it?.user }
    }

    /** Asks for the user while none is held and no request for it runs. */
    override fun onActive() {
        super.onActive()
        if (userData.value == null && userData.disposable?.isDisposed != false) userData.refreshData({}, {})
    }

    fun getCurrentUser(): Any? = userData.value?.user

    fun e(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)
}
