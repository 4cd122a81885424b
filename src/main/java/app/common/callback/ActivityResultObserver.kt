/*
 * Binds one registry key to a lifecycle. On start it registers the contract and callback under the
 * key, then delivers any result that was stored while nothing was listening. It first checks
 * registry.f, which holds output that is already parsed, and then registry.g, which holds a
 * parcelled ActivityResult that the contract still has to parse. On stop the key is unregistered,
 * and on destroy the key is passed to registry.f.
 */
package app.common.callback

import androidx.activity.result.contract.ActivityResultContract as b_2
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.galnovik.model.ParcelWriter

class ActivityResultObserver<O>(
    val registry: ActivityResultRegistry,
    val key: String,
    val callback: ResultCallback,
    val contract: b_2<*, O>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner,
                                event: Lifecycle.Event
    ) {
        val map = registry.e

        if (Lifecycle.Event.ON_START == event) {
            map.put(key, ActivityResultRegistration(contract, callback))

            // deliver any pending results
            val pending = registry.f

            if (pending.containsKey(key)) {
                val item = pending[key] as O
                // Each stored result is removed before delivery, so a later ON_START will not hand
                // it to the callback a second time.
                pending.remove(key)
                callback.onResult(item)
            }

            val bundle = registry.g
            val result = ParcelWriter.getParcelable(key, bundle) as ActivityResult?
            if (result != null) {
                bundle.remove(key)

                callback.onResult(contract.parseResult(result.resultCode, result.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            map.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key)
        }
    }
}
