package contract

/** Requests of the contact check: send a code, check the typed code. */
interface IdCardAuthStep3Contract {
    fun getVerifyCode(phone: String)
    fun verifyData(verifyCode: String)
}
