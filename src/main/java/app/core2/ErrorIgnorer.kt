package app.core2

import functional.Marker as EmptyAction
import functional.ResultConsumer

/**
 * Any throwable passed to accept is swallowed. Both shared instances behave the same.
 */
class ErrorIgnorer : ResultConsumer<Throwable>, EmptyAction {
    override fun accept(it: Throwable) {
        // The error is dropped.
    }

    companion object {
        @JvmField
        val instance = ErrorIgnorer()

        @JvmField
        val secondInstance = ErrorIgnorer()
    }
}
