package gov.alvavo.card.activity.base

import ui.BaseView

/** The presenters' error handler for a view: the default error dialog, whose action finishes the view. */
fun BaseView.errorHandler(): (Throwable) -> Unit = defaultErrorHandle(this)

@JvmName("errorHandlerOf") fun errorHandler(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)

fun BaseView.createErrorHandler(): (Throwable) -> Unit = defaultErrorHandle(this)

@JvmName("createErrorHandlerOf") fun createErrorHandler(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)

fun errorHandle(view: BaseView): (Throwable) -> Unit = defaultErrorHandle(view)
