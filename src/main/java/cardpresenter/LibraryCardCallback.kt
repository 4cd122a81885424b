package cardpresenter


import agreement.ScreenLifecycleObserver as LibraryCardPresenter
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity

class LibraryCardCallback(val presenter: LibraryCardPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.activity as ApplyLibraryCardActivity
        activity.hideLoading()
        activity.setResult(-1)
        activity.finish()
    }
}
