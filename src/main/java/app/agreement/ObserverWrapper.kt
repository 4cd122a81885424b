/*
 * Adapts a Kotlin function into a LiveData Observer. Equality and hash follow the wrapped function
 * only, so two wrappers around the same callback compare equal whatever their kind.
 */
package app.agreement

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val kind: Int, private val callback: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

    override fun getFunctionDelegate(): (Any?) -> Any? = callback

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
