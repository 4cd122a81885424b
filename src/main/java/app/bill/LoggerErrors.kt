/*
 * Extension returning an ActionLambda made with the view and kind 14.
 */
package app.bill

import app.util.callback.ActionLambda
import logging.Logger

fun Logger.errorHandler(view: Any?) = ActionLambda(view, 14)
