// Stand-in for androidx concurrent's resolvable future (internal): j sets the value, k the failure.
package app.executors

import java.util.concurrent.CompletableFuture

class DelegateFuture<T> : CompletableFuture<T>() {
    fun j(value: T): Boolean = complete(value)

    fun k(error: Throwable): Boolean = completeExceptionally(error)
}
