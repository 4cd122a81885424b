package presenters

import app.galnovik.view.DispatchCallback
import io.reactivex.rxjava3.functions.Consumer

class PresenterCallback(val kind: Int, val target: Any?) : Consumer<Any?>, io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>, (Any?) -> Unit {
    constructor(presenter: Any, kind: Int) : this(kind, presenter)

    override fun invoke(value: Any?) = accept(value)

    /** As a request's end event: the result (or null on an error) is handled as above. */
    override fun accept(value: Any?, error: Any?) = accept(value)

    override fun accept(value: Any?) {
        when (kind) {
            9 -> DispatchCallback(11, target).accept(value)
            2 -> (target as? presenter.AgreementPresenter)?.applyPass()
            else -> Unit
        }
    }
}
