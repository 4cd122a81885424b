// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler entry under its shrunk name (t_2): hands an uncaught exception to the context's handler.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object UncaughtExceptionForwarder {
    @JvmStatic
    fun m(context: CoroutineContext, exception: Throwable) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
        } else {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }
    }
}
