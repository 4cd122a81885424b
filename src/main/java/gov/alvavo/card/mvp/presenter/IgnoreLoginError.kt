package gov.alvavo.card.mvp.presenter

/**
 * Drops every throwable, so the caller gets no failure signal.
 */
object IgnoreLoginError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Errors are ignored
    }
}
