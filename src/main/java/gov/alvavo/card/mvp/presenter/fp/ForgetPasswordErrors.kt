/*
 * Error handlers for the two password-reset views. A BaseView uses the shared default handler; any
 * other view only hides its loading.
 */
package gov.alvavo.card.mvp.presenter.fp

import gov.alvavo.card.activity.base.defaultErrorHandle
import ui.BaseView
import vg.ForgetPasswordView
import vg.SetForgetPasswordView

fun ForgetPasswordView.errorHandler(): (Throwable) -> Unit = (this as? BaseView)?.let { defaultErrorHandle(it) } ?: { hideLoading() }

fun SetForgetPasswordView.errorHandler(): (Throwable) -> Unit = (this as? BaseView)?.let { defaultErrorHandle(it) } ?: { hideLoading() }
