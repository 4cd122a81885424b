/*
 * Pairs a possibly null id with its OneSignal SubscriptionStatus.
 */
package app.subscription

import com.onesignal.user.internal.subscriptions.SubscriptionStatus

class SubscriptionRecord(
    val id: String?,
    val status: SubscriptionStatus
)
