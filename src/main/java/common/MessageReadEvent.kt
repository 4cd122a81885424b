package common

import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.message.MyMsgData

/** Event posted on the app's bus when a message is read: the message box's or the subscription's. */
class MessageReadEvent(@JvmField val message: MyMsgData?, @JvmField val subscriptionMsg: SubscriptionMsg?)
