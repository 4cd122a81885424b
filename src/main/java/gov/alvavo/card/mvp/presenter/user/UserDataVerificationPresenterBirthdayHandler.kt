/*
 * Handles the birthday check result. Loading is hidden first. A true result refreshes user info,
 * and a false or null result shows an input-error dialog.
 */
package gov.alvavo.card.mvp.presenter.user

import android.content.DialogInterface
import gov.alvavo.pass.R

internal class UserDataVerificationPresenterBirthdayHandler(private val presenter: UserDataVerificationPresenter, private val birthday: String) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as Boolean?
    presenter.view.hideLoading()
    if (p0 == true) {

      // When already verified, the refresh waits until the dialog's callback runs. Otherwise it
      // starts at once and the verified birthday is shown alongside.
      if(presenter.verified) {
        presenter.view.showMessageDialog(
            presenter.view.getString(R.string.verified_successfully), "", DialogInterface.BUTTON_NEGATIVE
        ) {
          presenter.refreshInfo()
        }
      }
      else {
        presenter.refreshInfo()
        presenter.view.showVerifiedBirthday(birthday)
      }
    } else {
      presenter.view.showMessageDialog(presenter.view.getString(R.string.data_input_error), presenter.view.getString(R.string.data_input_birthday_error), DialogInterface.BUTTON_NEGATIVE)
    }
  }
}
