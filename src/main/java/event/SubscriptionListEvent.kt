package event

import gov.alvavo.card.api.entity.SubscriptionMsg

/** The first page of subscription messages, launch messages left out. */
class SubscriptionListEvent(val messages: List<SubscriptionMsg>)
