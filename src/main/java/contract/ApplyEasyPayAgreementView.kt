package contract

import ui.BaseView

/** Easy-pay agreement screen: shows the registration result the server returns. */
interface ApplyEasyPayAgreementView : BaseView {
    fun showRegisterResult(result: String)
}
