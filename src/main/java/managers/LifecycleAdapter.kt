/*
 * Bridges an AndroidX Lifecycle to Glide's lifecycle interface. It registers itself as an observer
 * when built and relays start, stop and destroy to every Glide listener it has been given.
 */
package managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.manager.LifecycleListener
import java.util.concurrent.CopyOnWriteArraySet

class LifecycleAdapter(val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle, DefaultLifecycleObserver {
    private val listeners = CopyOnWriteArraySet<LifecycleListener>()

    init {
        lifecycle.addObserver(this)
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        // A listener added late is first told the current state: destroyed gives onDestroy,
        // started or resumed gives onStart, and any earlier state gives onStop.
        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    override fun onStart(owner: LifecycleOwner) = listeners.forEach { it.onStart() }

    override fun onStop(owner: LifecycleOwner) = listeners.forEach { it.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.forEach { it.onDestroy() }
        // Unregisters so the destroyed lifecycle no longer holds this adapter.
        owner.lifecycle.removeObserver(this)
    }
}
