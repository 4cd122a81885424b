/*
 * Copies the base payload's type code and flag, then keeps each argument under another name:
 * houseNumber as polluterCode, addrDist as firstText, addrCity as regionCode, and the two district
 * areas as subRegionCode and detailText.
 */
package app.galnovik.model

import app.allatia.PollutionItem
import java.util.Date

/** Form type 4 (pollution items) draft: built by DartData.toFormData, read back by CreateCasePresenter. */
class PollutionItemsFormData(
    formPayload: BasePayload, caseDate: Date?, houseNumber: String, addrDist: String, streetName: String,
    pollutionItems: List<PollutionItem>, addrCity: String, addrDistArea1: String, addrDistArea2: String,
) : BasePayload(formPayload.primary, formPayload.secondary) {
    val date = caseDate
    val polluterCode = houseNumber
    val firstText = addrDist
    val secondText = streetName
    val items = pollutionItems
    val regionCode = addrCity
    val subRegionCode = addrDistArea1
    val detailText = addrDistArea2
}
