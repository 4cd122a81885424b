/*
 * Closes the payment result screen through the presenter's view.
 */
package gov.alvavo.card.mvp.presenter.bill

class PaymentResultFinisher(
    private val presenter: PayTaipeiPaymentResultPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.finish()
    }
}
