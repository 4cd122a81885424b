/*
 * Kind 6 returns the message as its result; any other kind, like construct(), throws
 * JsonIOException carrying the message.
 */
package agreement

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.Callable

class CardAsyncTask(@JvmField val message: String, @JvmField val kind: Int) : ObjectConstructor<Any?>, Callable<Any?> {
    override fun construct(): Any? = throw JsonIOException(message)
    override fun call(): Any? = if (kind == 6) message else construct()
}
