/*
 * Takes errors passed as Any and casts them to Throwable; both kinds, and so both shared
 * instances, discard them.
 */
package app.adapter

import functional.ResultConsumer

@Suppress("Unused")
class ErrorConsumer(val type: Int) : ResultConsumer {
    override fun accept(value: Any?) = accept(value as Throwable)
    fun accept(it: Throwable) {
        when(type) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField
        val ERROR_IGNORER = ErrorConsumer(0)
        @JvmField
        val ERROR_IGNORER_ALT = ErrorConsumer(1)
    }
}
