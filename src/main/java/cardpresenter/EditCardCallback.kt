package cardpresenter

class EditCardCallback(val presenter: EditCardPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.refreshCards()
    }
}
