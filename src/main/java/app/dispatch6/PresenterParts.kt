/*
 * host reads a presenter's host through PresenterAccess; dialog reads and writes
 * BaseActivity.alertDialog.
 */
package app.dispatch6

import gov.alvavo.card.mvp.presenter.base.BasePresenter
import presenters.PresenterAccess

internal val BasePresenter.host: Any? get() = PresenterAccess.host(this)

internal var app.listeners.BaseActivity.dialog: android.app.Dialog?
    get() = alertDialog
    set(value) { alertDialog = value }
