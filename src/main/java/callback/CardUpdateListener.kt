package callback

import gov.alvavo.card.mvp.presenter.MainPresenter

/** Registered on the session's card service while signed in: a card change reloads the card list. */
class CardUpdateListener(val presenter: MainPresenter) {
    fun onCardUpdated() = presenter.loadCardList()
}
