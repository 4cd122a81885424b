/*
 * A base presenter that holds its host view and adds no behaviour.
 */
package presenters

import app.listeners.HostView
import gov.alvavo.card.mvp.presenter.base.BasePresenter

class PayTaipeiQueryPresenter(val context: HostView) : BasePresenter()
