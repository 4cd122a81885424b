// Stand-in for kotlinx-coroutines' internal safe dispatch helpers: asks the underlying dispatcher and hands it the worker.
package app.scheduling

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object DispatchSupport {
    @JvmStatic
    fun isDispatchNeeded(dispatcher: CoroutineDispatcher, queue: TaskQueue): Boolean = dispatcher.isDispatchNeeded(EmptyCoroutineContext)

    @JvmStatic
    fun dispatch(dispatcher: CoroutineDispatcher, queue: TaskQueue, worker: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, worker)
    }
}
