/*
 * Action that finishes the presenter's screen when invoked.
 */
package app.bill

class PaymentResultAction(private val presenter: PaymentResultObserver, private val kind: Int) : () -> Unit {
    override fun invoke() {
        presenter.screen.finish()
    }
}
