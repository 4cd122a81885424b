/*
 * Lets callers build OCRIdentifyData through its CREATOR from nullable strings. Each null string
 * is passed on as an empty string, attemptCount is passed as given, and the arguments keep
 * constructor order.
 */
package app.click

import gov.alvavo.card.api.entity.OCRIdentifyData

operator fun OCRIdentifyData.CREATOR.invoke(
    birthday: String?, issueType: String?, ocrIdCardToken: String?, fullName: String?, attemptCount: Int, issueDate: String?,
    idNo: String?, contractToken: String?, serialNumber: String?, ocrImmigrationCardToken: String?, expirationDate: String?, name: String?
) = OCRIdentifyData(
    birthday.orEmpty(), issueType.orEmpty(), ocrIdCardToken.orEmpty(), fullName.orEmpty(), attemptCount, issueDate.orEmpty(),
    idNo.orEmpty(), contractToken.orEmpty(), serialNumber.orEmpty(), ocrImmigrationCardToken.orEmpty(), expirationDate.orEmpty(), name.orEmpty()
)
