/*
 * Any result makes the presenter refresh the cards; kind and result are ignored.
 */
package cardpresenter


import gov.alvavo.card.mvp.presenter.EditEasyCardPresenter as EditCardPresenter
class EditCardCallback(val presenter: EditCardPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.refreshCards()
    }
}
