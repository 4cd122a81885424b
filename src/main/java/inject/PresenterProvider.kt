package inject

import app.di.AppComponent
import app.home.ui.MessageLifecycleObserver

class PresenterProvider(val parent: AppComponent, val module: ParameterModule, val kind: Int, val flag: Boolean) {
    fun get(): MessageLifecycleObserver = MessageLifecycleObserver(module.view, module.paymentItem)
}
