package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** The bike licence card's presenter: the phone to use and the add request. */
interface ApplyBikeCardContract : DefaultLifecycleObserver {
    fun onPhoneClick()
    fun onEnterClick()
}
