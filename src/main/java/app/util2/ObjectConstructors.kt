/*
 * Gson object constructor and general callable whose behaviour kind picks. Kind 1 calls a no-arg
 * Constructor, kind 2 allocates a Class without running any constructor, and other kinds return
 * the target as it is. construct() does this work; call(value) and create() reach it for kinds 1,
 * 2 and 9 and otherwise hand the value to the inherited forward. Failures of kinds 1 and 2 are
 * rethrown as Gson's JsonIOException, with the cause kept.
 */
package app.util2

import app.kinds.Kind
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Constructor

class ObjectConstructors(kind: Int, target: Any?) : Kind(kind, target, null, null), ObjectConstructor<Any?>, java.util.concurrent.Callable<Any?> {
    /** Kind 15, the virtual card's apply step (MultiTaskHandler.generateCsr): the device's id, read off the main thread. */
    override fun call(): Any? = if (kind == 15) android.provider.Settings.Secure.getString(
        ((target as app.dispatch3.MultiTaskHandler).fourth as android.content.Context).contentResolver, android.provider.Settings.Secure.ANDROID_ID) else call(null)

    override fun construct(): Any? = when (kind) {
        // target must be a parameterless Constructor. An exception thrown by the constructor
        // itself arrives wrapped in InvocationTargetException, which is a
        // ReflectiveOperationException.
        1 -> try {
            (target as Constructor<*>).newInstance()
        } catch (e: ReflectiveOperationException) {
            throw JsonIOException("Failed to invoke constructor '" + target + "' with no args", e)
        }
        // No constructor or field initializer runs, so every field keeps its default: null, 0 or
        // false.
        2 -> try {
            UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        } catch (e: Exception) {
            throw JsonIOException("Unable to create instance of " + target + ".", e)
        }
        else -> target
    }

    override fun call(value: Any?): Any? = when (kind) {
        // Kind 9 falls through to construct's else branch and returns target.
        1, 2, 9 -> construct()
        else -> forward(value)
    }

    /**
     * Same as call(container).
     */
    fun create(container: Any?): Any? = call(container)
    val b: Any? get() = target
    /** Kind 26 is the pushed logout's background action (push.handlers.LogoutHandler). */
    override fun run() { if (kind == 26) (target as push.handlers.LogoutHandler).logout() else call(null) }
}
