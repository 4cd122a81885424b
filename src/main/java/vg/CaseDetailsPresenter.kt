package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** A 1999 case's details presenter: shows the details passed in, or fetches them once the view exists. */
interface CaseDetailsPresenter : DefaultLifecycleObserver {
    fun onViewCreated()
}
