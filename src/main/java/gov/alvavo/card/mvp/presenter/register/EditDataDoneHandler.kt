/*
 * Receives the OCR ID card token data callback; its invoke body takes no action on the value.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.OCRIdCardTokenTokenData

object EditDataDoneHandler : (OCRIdCardTokenTokenData?) -> Unit {
    override fun invoke(p1: OCRIdCardTokenTokenData?) {

    }
}
