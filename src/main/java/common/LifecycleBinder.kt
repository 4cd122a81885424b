/*
 * Funnels the owner's onCreate into the abstract onLifecycle; other events keep
 * DefaultLifecycleObserver's empty defaults.
 */
package common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class LifecycleBinder : DefaultLifecycleObserver {
    abstract fun onLifecycle(owner: LifecycleOwner)
    override fun onCreate(owner: LifecycleOwner) = onLifecycle(owner)
}
