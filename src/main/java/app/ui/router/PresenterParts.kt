/*
 * Extension properties that read a BasePresenter's view, repository and access token through
 * PresenterAccess. Each is typed Any?, so callers cast the result.
 */
package app.ui.router

import gov.alvavo.card.mvp.presenter.base.BasePresenter
import presenters.PresenterAccess

internal val BasePresenter.view: Any? get() = PresenterAccess.host(this)
internal val BasePresenter.repository: Any? get() = PresenterAccess.repository(this)
internal val BasePresenter.accessToken: Any? get() = PresenterAccess.accessToken(this)
