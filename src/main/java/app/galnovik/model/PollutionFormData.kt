package app.galnovik.model

import java.util.Date

/** Form type 3 (pollution) draft: built by DartData.toFormData, read back by CreateCasePresenter. */
class PollutionFormData(formPayload: BasePayload, caseTime: TimeData, caseDate: Date?, pollutionType: String, housePlate: String, streetName: String) :
    BasePayload(formPayload.primary, formPayload.secondary) {
    val timeData = caseTime
    val date = caseDate
    val polluterCode = pollutionType
    val firstText = housePlate
    val secondText = streetName
}
