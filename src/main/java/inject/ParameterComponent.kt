package inject

import app.di.AppComponent
import app.home.ui.MessageLifecycleObserver

class ParameterComponent(val parent: AppComponent, val module: ParameterModule, val kind: Int, val flag: Boolean) {
    fun presenter(): MessageLifecycleObserver = MessageLifecycleObserver(module.view, module.paymentItem!!)
}
