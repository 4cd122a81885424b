package notification

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import gov.alvavo.card.database.dao.NotificationInfoDao
import app.deeplink.NativeActionRouter
import push.handlers.MessageHandler

/**
 * Routes pushed messages: "system" messages to the handler registered for their path, "forward"
 * messages to the screen that their uri names.
 */
class NotificationProcessor(
    val preferences: SharedPreferences,
    val notificationInfoDao: NotificationInfoDao,
    val context: Context,
    handlers: Set<Any?>
) {
    val systemHandlers: HashMap<String, MessageHandler?> =
        HashMap(handlers.filterIsInstance<MessageHandler>().associateBy { it.path })

    val forwardObjectCollection = NativeActionRouter(context, preferences)

    /** Opens the screen that the message's uri names, with the message's data. */
    fun forward(data: Map<String, String>) {
        val intent = forwardObjectCollection.buildIntent(data.getOrDefault("uri", ""), data) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
