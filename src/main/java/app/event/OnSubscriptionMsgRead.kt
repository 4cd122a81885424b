/*
 * Data class wrapping one SubscriptionMsg, exposed both as msg and as subscriptionMsg.
 */
package app.event

import gov.alvavo.card.api.entity.SubscriptionMsg

data class OnSubscriptionMsgRead (
    val msg: SubscriptionMsg
) {
    val subscriptionMsg get() = msg
}
