package injection

import app.di.AppComponent
import inject.ParameterModule
import ui.MessageHandler

class ScreenComponent(val parent: AppComponent, val module: ParameterModule, val kind: Int, val flag: Boolean) {
    fun createPresenter(): MessageHandler = MessageHandler(module.view, module.paymentItem!!)
}
