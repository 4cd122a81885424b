package gov.alvavo.card.activity.base

import logging.Logger
import ui.BaseView

/** defaultErrorHandle called on the view: the error dialog whose action finishes the view. */
fun BaseView.defaultErrorHandle(): (Throwable) -> Unit = defaultErrorHandle(this)

/** For background refreshes: the error is logged and loading dismissed, with no dialog. */
fun progressErrorHandle(view: BaseView): (Throwable) -> Unit = { exception ->
    Logger.error(exception)
    view.dismissLoading()
}

fun BaseView.defaultErrorHandle(action: () -> Unit): (Throwable) -> Unit = defaultErrorHandle(this) { action() }
