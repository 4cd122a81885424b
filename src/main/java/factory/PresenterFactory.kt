/*
 * Builds a card detail presenter by handing all four constructor values to DispatchHolder and
 * returning its createRepository result. Each create call makes a fresh DispatchHolder.
 */
package factory

import app.handler.DispatchHolder
import agreement.CardDetailPresenter as TaipeiCardInfoPresenter
import factory.PresenterModule
import app.di.MapLifecycleDelegate

class PresenterFactory(private val component: MapLifecycleDelegate, private val module: PresenterModule, private val kind: Int, private val flag: Boolean) {
    fun create(): TaipeiCardInfoPresenter = DispatchHolder(component, module, kind, flag).createRepository()
}
