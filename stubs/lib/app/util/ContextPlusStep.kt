// Kotlin's CoroutineContext.plus fold step under the shrunk name its callers use: adds one element to the accumulated context.
package app.util

import kotlin.coroutines.CoroutineContext

class ContextPlusStep(@JvmField val kind: Int) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc + element
}
