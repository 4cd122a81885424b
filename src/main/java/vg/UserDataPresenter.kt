package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** A new case's reporter data presenter: submits the case with the reporter's contact. */
interface UserDataPresenter : DefaultLifecycleObserver {
    fun onSubmit(phone: String, time: String, district: String, street: String, isAgreed: Boolean)
}
