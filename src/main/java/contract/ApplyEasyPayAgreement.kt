package contract

/** Easy-pay agreement presenter: register on the user's tap. */
interface ApplyEasyPayAgreement {
    fun onRegisterBtnClick()
}
