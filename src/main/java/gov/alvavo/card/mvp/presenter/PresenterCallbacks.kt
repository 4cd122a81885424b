/*
 * Holds a shared error consumer that only logs the throwable.
 */
package gov.alvavo.card.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object PresenterCallbacks {
    @JvmField val completableError = Consumer<Throwable> { LogTree.logError(it) }
}
