package event

import gov.alvavo.card.api.entity.SubscriptionMsg

/** Posted when a subscription message has been read. */
class SubscriptionReadEvent(val msg: SubscriptionMsg)
