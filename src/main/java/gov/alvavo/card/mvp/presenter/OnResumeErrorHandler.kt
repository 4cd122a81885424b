/*
 * Error callback that ignores every Throwable it receives, with nothing logged or shown.
 */
package gov.alvavo.card.mvp.presenter

object OnResumeErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
