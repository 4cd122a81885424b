package factory

import app.handler2.DispatchHolder
import agreement.CardDetailPresenter as TaipeiCardInfoPresenter
import factory.PresenterModule as D1_2
import app.di.MapLifecycleDelegate as ComponentImpl

class PresenterFactory(private val component: ComponentImpl, private val module: D1_2, private val kind: Int, private val flag: Boolean) {
    fun create(): TaipeiCardInfoPresenter = DispatchHolder(component, module, kind, flag).createRepository()
}
