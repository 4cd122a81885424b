/*
 * Error callback that ignores every Throwable; BasicInfoPresenter passes it to the card list
 * refresh.
 */
package gov.alvavo.card.mvp.presenter

object InitBasicInfoErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
