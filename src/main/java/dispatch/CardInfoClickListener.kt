package dispatch

import app.dispatch7.ActivityBindingFactory
import app.listeners.BaseActivity

/** Lazy binding of a forgot-password screen: ActivityBindingFactory's result under the screen's binding type. */
class CardInfoClickListener<T>(private val host: BaseActivity, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = ActivityBindingFactory(host, index).invoke() as T
}
