package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Promotion use check presenter: send the use of the promotion at the scanned store. */
interface PromotionUseCheckContract : DefaultLifecycleObserver {
    fun submit()
}
