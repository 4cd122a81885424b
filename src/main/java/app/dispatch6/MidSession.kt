/*
 * Shared singletons, each created once: a Consumer that ignores every value it gets, and four
 * separate ErrorConsumer instances.
 */
package app.dispatch6

import app.agreement.ErrorConsumer
import io.reactivex.rxjava3.functions.Consumer

object MidSession {
    @JvmField val INSTANCE = ErrorConsumer()
    @JvmField val onSuccess = Consumer<Any?> { }
    @JvmField val onError = ErrorConsumer()
    @JvmField val reportErrorConsumer = ErrorConsumer()
    @JvmField val dartErrorConsumer = ErrorConsumer()
}
