/*
 * Whatever the result, reloads the card details on the presenter; kind changes nothing.
 */
package cardinfo


import agreement.CardDetailPresenter as TaipeiCardInfoPresenter
class RefreshCallback(@JvmField val presenter: TaipeiCardInfoPresenter, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.loadCardDetails()
    }
}
