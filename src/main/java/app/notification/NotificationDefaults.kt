/*
 * Declares suspend calls to list outstanding notifications, filtered by type when a list is given,
 * and to mark one notification consumed, optionally updating the remote side, with closeView true
 * by default.
 */
package app.notification

interface NotificationDefaults {
    suspend fun listNotificationsForOutstanding(notificationTypes: List<*>? = null): Any?
    suspend fun markAsConsumed(notificationId: Int, updateRemote: Boolean, intendedAction: String? = null, closeView: Boolean = true)
}
