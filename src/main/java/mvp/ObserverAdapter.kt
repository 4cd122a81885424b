package mvp

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer

/** LiveData observer that hands each value to the wrapped callback, whatever callback type it is. */
class ObserverAdapter(val kind: Int, val callback: Any?) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (val c = callback) {
            is Observer<*> -> (c as Observer<Any?>).onChanged(value)
            is Function1<*, *> -> (c as (Any?) -> Any?)(value)
            is Consumer<*> -> (c as Consumer<Any?>).accept(value)
            is Function0<*> -> c()
        }
    }

    override fun equals(other: Any?) = other is ObserverAdapter && other.callback == callback
    override fun hashCode() = callback.hashCode()
}
