/*
 * Builders that fill in defaults and map parameter names before calling the request types' own
 * constructors.
 */
package gov.alvavo.card.api.entity.galnovik

/**
 * A null text or phone reply becomes "N"; for example, (null, "Y", x) gives ("N", "Y", x).
 */
fun FormArg1(textReply: String?, telReply: String?, inspectorGo: String) =
    FormArg1(textReply ?: "N", telReply ?: "N", inspectorGo)

/**
 * Named arguments carry each value across, with formArg1 going into caseFormArg. The coordinates
 * and uncSeqNo may stay null.
 */
fun CreateCaseRequest(
    itemTypeUid: String, subject: String, location: String, loginUserId: String, applyUser: String, applyUserId: String,
    contactMphone: String, contactEmail: String, content: String, locationLongitude: Double?, locationLatitude: Double?,
    uuId: String, isProtectUserProfile: Boolean, caseFormType: String, formArg1: String?, uncSeqNo: String?
) = CreateCaseRequest(
    itemTypeUid = itemTypeUid, subject = subject, content = content, loginUserId = loginUserId, applyUser = applyUser,
    applyUserId = applyUserId, contactMphone = contactMphone, contactEmail = contactEmail, location = location,
    locationLongitude = locationLongitude, locationLatitude = locationLatitude, uuId = uuId,
    isProtectUserProfile = isProtectUserProfile, caseFormType = caseFormType, caseFormArg = formArg1, uncSeqNo = uncSeqNo
)
