/*
 * Casts the verify-code response to ResetPhoneTokenData and does nothing further with it.
 */
package gov.alvavo.card.mvp.presenter.user

import gov.alvavo.card.api.entity.my.ResetPhoneTokenData

internal class UserDataVerificationPresenterGetVerifyCodeHandler() : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as ResetPhoneTokenData?
  }
}
