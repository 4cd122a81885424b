/*
 * Handles an accepted verify code by discarding the empty payload and refreshing user info.
 */
package gov.alvavo.card.mvp.presenter.user

internal class UserDataVerificationPresenterVerifyHandler(private val presenter: UserDataVerificationPresenter) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as Void?
    presenter.refreshInfo()
  }
}
