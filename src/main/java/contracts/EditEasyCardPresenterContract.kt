package contracts

/** Easy card edit presenter: hand the card back to the caller, reload the card list. */
interface EditEasyCardPresenterContract {
    fun passEasyCardInfo()
    fun refreshCards()
}
