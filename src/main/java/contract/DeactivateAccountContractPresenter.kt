package contract

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The deactivate-account screen's presenter: watches the user's data and offers the confirmation. */
interface DeactivateAccountContractPresenter : DefaultLifecycleObserver {
    fun p(owner: LifecycleOwner)
    override fun onStart(owner: LifecycleOwner) = p(owner)
    fun showDeactivateDialog()
}
