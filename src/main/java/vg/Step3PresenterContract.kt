package vg

/** Requests of the residence-permit contact check: send a code, check the typed code. */
interface Step3PresenterContract {
    fun getVerifyCode(phone: String)
    fun verifyData(code: String?)
}
