package contracts

import androidx.lifecycle.DefaultLifecycleObserver

/** Check-in result presenter: checks out of the venue of the shown result. */
interface CheckInResultPresenter : DefaultLifecycleObserver {
    fun checkInWithLocation()
}
