/*
 * A cancellation token that runs each registered listener once, when cancel is first called.
 */
package app.location

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

class LocationCancellationToken(val requestId: Int) : CancellationToken() {
    private val listeners = ArrayList<OnTokenCanceledListener>()
    private var cancelled = false

    override fun isCancellationRequested(): Boolean = cancelled

    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        // A listener added after cancellation runs at once instead of waiting.
        if (cancelled) listener.onCanceled() else listeners.add(listener)
        return this
    }

    fun cancel() {
        // Repeated cancel calls do nothing, so no listener runs twice.
        if (cancelled) return
        cancelled = true
        listeners.forEach { it.onCanceled() }
        listeners.clear()
    }
}
