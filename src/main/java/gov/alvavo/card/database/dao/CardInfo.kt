/*
 * Declares a stored card's fields as read-only, except the two certificate strings, the
 * health-service flag and the note, which implementers must let callers set.
 */
package gov.alvavo.card.database.dao

interface CardInfo {
    val lastUpdate: Long

    val type: String

    val notAfter: String?

    val serialNo: String

    val name: String

    var certCard: String

    val authCode: String

    val cardFace: String

    val visibility: Boolean

    var certBase64: String

    val cardId: String?

    var hasHealthService: Boolean

    var note: String?
}
