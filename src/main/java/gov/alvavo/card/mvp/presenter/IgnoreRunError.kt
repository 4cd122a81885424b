package gov.alvavo.card.mvp.presenter

/**
 * Given to launch as onError, so launch failures pass silently.
 */
object IgnoreRunError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Errors are ignored
    }
}
