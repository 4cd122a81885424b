package vg

/** Requests of the basic account's SMS step: send a code, check the typed code. */
interface SignUpContract {
    fun getVerifyCode(phoneNo: String)
    fun verifyData(verifyCode: String)
}
