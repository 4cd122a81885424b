package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Registration agreement presenter: agreeing starts the chosen verification route. */
interface AgreementContract : DefaultLifecycleObserver {
    fun onAgreeClicked()
}
