/*
 * A suspending notification handler whose type argument defaults to 0.
 */
package app.notification

import app.parcel.NotificationData2

interface NotificationProcessor {
    suspend fun processNotification(data: NotificationData2?, type: Int = 0): Any?
}
