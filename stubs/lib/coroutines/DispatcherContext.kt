// Kotlin's CoroutineContext under the name its callers use.
package coroutines

typealias DispatcherContext = kotlin.coroutines.CoroutineContext
