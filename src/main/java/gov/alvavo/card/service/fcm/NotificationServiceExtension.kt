/*
 * Intercepts each incoming OneSignal push, copies its additional data into a flat string map and
 * reposts it on the app's event bus as a PushMessage. When that map is non-empty, the SDK's own
 * display of the notification is suppressed. A push with no data, or with empty data, is left for
 * the SDK to show.
 */
package gov.alvavo.card.service.fcm

import androidx.annotation.Keep
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import events.PushMessage
import org.json.JSONObject
import bus.EventBus2

@Keep
class NotificationServiceExtension : INotificationServiceExtension {

    //Generating Map object from JSONObject
    private fun getDataMap(jsonObject: JSONObject): Map<String, String> {
        val iter: Iterator<String> = jsonObject.keys()
        val map = HashMap<String, String>()

        while (iter.hasNext()) {
            val key = iter.next()
            // optString flattens each value, including nested objects and numbers, to its string
            // form.
            map[key] = jsonObject.optString(key)
        }

        return map
    }

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val data: JSONObject? = event.notification.additionalData
        // The push's own text (its alert) goes on with its data, for the notification the app shows.
        if (data != null && data.length() > 0 && !data.has("alert")) data.put("alert", event.notification.body)

        data?.let {
            val dataMap: Map<String, String>? = getDataMap(it)

            dataMap?.let {
                if (dataMap.isNotEmpty()) {
                    EventBus2.post(PushMessage(it))
                    // Stops OneSignal from showing this notification itself, since the posted
                    // PushMessage now carries it.
                    event.preventDefault()
                }
            }
        }
    }

}
