package app.util2

import app.kinds.Kind
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Constructor

class ObjectConstructors(kind: Int, target: Any?) : Kind(kind, target, null, null), ObjectConstructor<Any?> {
    override fun construct(): Any? = when (kind) {
        1 -> try {
            (target as Constructor<*>).newInstance()
        } catch (e: ReflectiveOperationException) {
            throw JsonIOException("Failed to invoke constructor '" + target + "' with no args", e)
        }
        2 -> try {
            UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        } catch (e: Exception) {
            throw JsonIOException("Unable to create instance of " + target + ".", e)
        }
        else -> target
    }

    override fun call(value: Any?): Any? = when (kind) {
        1, 2, 9 -> construct()
        else -> forward(value)
    }

    fun create(container: Any?): Any? = call(container)
    val b: Any? get() = target
}
