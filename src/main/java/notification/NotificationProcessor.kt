package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import gov.alvavo.card.R
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.api.entity.NotificationData
import gov.alvavo.card.api.entity.NotificationMetaData
import gov.alvavo.card.database.dao.NotificationInfo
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

    /**
     * Keeps the message's data as a NotificationInfo row and shows a notification; tapping it opens the main screen with
     * the row's id as "notificationId", which routes the stored uri (PayPresenter.handleIntent).
     */
    fun forward(data: Map<String, String>) {
        val metadata = NotificationMetaData(data.map { NotificationData(it.key, it.value) }).toString()
        val id = notificationInfoDao.insert(NotificationInfo(null, metadata))
        val open = Intent(context, MainActivity::class.java).putExtra("notificationId", id.toString())
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("push", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(id.toInt(), NotificationCompat.Builder(context, "push").setSmallIcon(R.drawable.ic_1999icon_red)
            .setContentTitle(data["title"] ?: context.getString(R.string.app_name)).setContentText(data["body"] ?: data["alert"])
            .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, id.toInt(), open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build())
    }
}
