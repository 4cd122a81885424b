package vg

/** Request of the basic account's name step: create the account. */
interface SignUpInputDataContract {
    fun registerQRCodeMember(verifyCode: String)
}
