/*
 * Discards an OCR id-card token result; invoking it does nothing.
 */
package gov.alvavo.card.mvp.presenter.upgrade

import gov.alvavo.card.api.entity.OCRIdCardTokenTokenData

object IdCardTokenIgnoreHandler :
   Function1<OCRIdCardTokenTokenData, Unit> {
   override fun invoke(data: OCRIdCardTokenTokenData) {
   }

}
