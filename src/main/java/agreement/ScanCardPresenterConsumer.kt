package agreement

import io.reactivex.rxjava3.functions.Consumer

class ScanCardPresenterConsumer(val presenter: ScanCardPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> presenter.fragment.finish()
            else -> ScanResultConsumer(presenter, 1).accept(value!!)
        }
    }
}
