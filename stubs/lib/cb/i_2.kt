// Shrunk name of Kotlin's CoroutineContext.
package cb

typealias i_2 = kotlin.coroutines.CoroutineContext
