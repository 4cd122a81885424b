package app.kinds

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Provider

/**
 * Base of the small "kind" callbacks: whichever form a call site uses (consumer, mapper, action,
 * click, observer, provider), the value reaches [call] with the kind and the captured values.
 */
abstract class Kind(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?, @JvmField val more: Any?) :
    (Any?) -> Unit, Consumer<Any?>, Function<Any?, Any?>, Action, Runnable, Provider<Any?>, Observer<Any?>,
    View.OnClickListener, DialogInterface.OnClickListener, Predicate<Any?> {
    abstract fun call(value: Any?): Any?

    override fun invoke(value: Any?) { call(value) }
    override fun accept(t: Any?) { call(t) }
    override fun apply(t: Any?): Any? = call(t)
    override fun run() { call(null) }
    override fun get(): Any? = call(null)
    override fun onChanged(value: Any?) { call(value) }
    override fun onClick(v: View?) { call(v) }
    override fun onClick(dialog: DialogInterface?, which: Int) { call(which) }
    override fun test(t: Any?): Boolean = call(t) != false

    /** The plainest handling: a captured callback gets the value, an error is reported, the value is handed on. */
    @Suppress("UNCHECKED_CAST")
    fun forward(value: Any?): Any? {
        for (c in arrayOf(extra, more, target)) when (c) {
            is Kind -> return c.call(value)
            is Consumer<*> -> return (c as Consumer<Any?>).accept(value)
            is Function1<*, *> -> return (c as (Any?) -> Any?)(value)
            is Function0<*> -> return c()
        }
        if (value is Throwable) value.printStackTrace()
        return value
    }
}
