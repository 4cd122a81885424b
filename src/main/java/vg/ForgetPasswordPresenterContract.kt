package vg

/** Requests of the forgot-password screen: send a code to the account, check the typed code. */
interface ForgetPasswordPresenterContract {
    fun getVerifyCode(account: String)
    fun verifyData(verifyCode: String)
}
