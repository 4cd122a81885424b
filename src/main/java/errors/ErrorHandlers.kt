/*
 * All the factory functions delegate to forView, so they behave alike whichever name a caller
 * uses. The named Consumer constants are each a distinct instance built by logged(), and every one
 * of them only logs.
 */
package errors

import app.log.Logger2
import gov.alvavo.card.activity.base.defaultErrorHandle
import io.reactivex.rxjava3.functions.Consumer
import ui.BaseView

/** Error handlers of requests: a screen's default handling (log, dismiss loading, dialog), or a log-only consumer. */
object ErrorHandlers {
    /**
     * Decided per call: a BaseView gets the screen's default handling, and anything else, null
     * included, gets a lambda that only logs the error.
     */
    @JvmStatic fun forView(view: Any?): (Throwable) -> Unit =
        if (view is BaseView) defaultErrorHandle(view) else { e: Throwable -> Logger2.error(e) }
    @JvmStatic fun of(view: Any?) = forView(view)
    @JvmStatic fun create(view: Any?) = forView(view)
    @JvmStatic fun handlerFor(view: Any?) = forView(view)
    @JvmStatic fun forActivity(view: Any?) = forView(view)
    @JvmStatic fun forFragment(view: Any?) = forView(view)
    @JvmStatic fun forContext(view: Any?) = forView(view)

    /**
     * Builds a new consumer on each call, so each constant below is its own object even though all
     * of them behave the same.
     */
    private fun logged() = Consumer<Throwable> { Logger2.error(it) }
    @JvmField val DEFAULT = logged()
    @JvmField val ON_ERROR = logged()
    @JvmField val ON_ERROR_RADAR = logged()
    @JvmField val ON_ERROR_MSG_REFRESH = logged()
    @JvmField val ON_ERROR_MSG_READ = logged()
    @JvmField val ON_ERROR_LOGIN_SIGNOUT = logged()
    @JvmField val ON_ERROR_CREDIT = logged()
    @JvmField val ON_ERROR_CARD_EVENT = logged()
    @JvmField val ON_CARD_LIST_ERROR = logged()
    @JvmField val USER_LOGS_ON_ERROR = logged()
    @JvmField val AUTH_LOGS_ON_ERROR = logged()
    @JvmField val MY_MESSAGES = logged()
    @JvmField val PRIMARY_ERROR = logged()
    @JvmField val SECONDARY_ERROR = logged()
    @JvmField val RESET_PHONE_ERROR = logged()
    @JvmField val RESET_EMAIL_ERROR = logged()
    @JvmField val updateEventError = logged()
    @JvmField val refreshEventError = logged()
    @JvmField val passError = logged()
    @JvmStatic fun errorHandlerOf(view: Any?) = forView(view)
    @JvmStatic fun wrapInView(view: Any?) = forView(view)
}
