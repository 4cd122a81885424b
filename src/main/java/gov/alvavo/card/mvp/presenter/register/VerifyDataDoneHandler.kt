/*
 * A callback for a Void result; its invoke body takes no action.
 */
package gov.alvavo.card.mvp.presenter.register

object VerifyDataDoneHandler : (Void?) -> Unit {
    override fun invoke(p1: Void?) {

    }
}
