package vg

/** Request of the new-password step: reset the password with the tokens of the verify step. */
interface SetForgetPasswordPresenterContract {
    fun resetPassword(newPwd: String)
}
