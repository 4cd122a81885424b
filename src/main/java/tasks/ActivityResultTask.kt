/*
 * Runnable that carries one deferred step and picks its behaviour by kind when run, casting target
 * and data to the types that step expects. If kind is paired with the wrong target or data types,
 * the ClassCastException only appears when run executes, not at construction.
 */
package tasks

import android.content.Intent
import android.content.IntentSender
import androidx.activity.k_2
import app.rx.ResultDispatcher
import java.io.Serializable

/**
 * Deferred action posted for later execution; [kind] selects which one runs.
 */
class ActivityResultTask(
    val target: Any?,
    val data: Any?,
    val position: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 passes position and data, which must be Serializable or null, to the listener
            // held by a DialogClickListener.
            0 -> {
                ((target as DialogClickListener).listener).deliver(position, data as Serializable?)
            }
            1 -> {
                // hand the result to the registered callback, or keep it pending
                val registry = target as k_2
                val extra = (data as ResultDispatcher).target as Serializable?
                val key = registry.a[position]
                // A position with no key in registry.a is ignored.
                if (key != null) {
                    val entry = registry.e[key]
                    val callback = entry?.callback
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f[key] = extra
                    } else if (registry.d.remove(key)) {
                        callback.onResult(extra)
                    }
                }
            }
            else -> {
                // report the failed intent sender request as a cancelled result
                val registry = target as k_2
                val exception = data as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                // Any kind other than 0 or 1 lands here; result code 0 equals
                // Activity.RESULT_CANCELED.
                registry.a(position, 0, intent)
            }
        }
    }
}
