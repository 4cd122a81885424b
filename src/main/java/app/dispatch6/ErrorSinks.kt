/*
 * Two separate ErrorConsumer instances, created once and shared by callers.
 */
package app.dispatch6

import app.agreement.ErrorConsumer

object ErrorSinks {
    @JvmField val userLoadError = ErrorConsumer()
    @JvmField val uploadError = ErrorConsumer()
}
