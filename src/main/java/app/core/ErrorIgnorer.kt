/*
 * Discards every error it receives; the Any overload casts first, so a non-Throwable value throws
 * ClassCastException.
 */
package app.core

import functional.Marker
import functional.ResultConsumer

class ErrorIgnorer : ResultConsumer, Marker {
    override fun accept(value: Any?) = accept(value as Throwable)
    fun accept(it: Throwable) {
        // The error is dropped.
    }

    companion object {
        @JvmField
        val instance = ErrorIgnorer()

        @JvmField
        val secondInstance = ErrorIgnorer()
    }
}
