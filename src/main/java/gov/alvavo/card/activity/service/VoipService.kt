/*
 * Foreground service that keeps an ongoing call notification up. The notification offers an
 * end-call action that sends "STOP_CALL" back to this service. onStartCommand handles "STOP_CALL"
 * by posting StopCallEvent, hanging up, stopping the SIP service and then itself. "STOP" only
 * stops the service, and any other action, null included, puts the service in the foreground with
 * the notification.
 */
package gov.alvavo.card.activity.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.sinet.sinetsip.SinetsipService
import app.event.StopCallEvent
import app.event.getColorCompat
import gov.alvavo.card.R
import app.dispatch.SinetCallUtils
import bus.EventBus2

class VoipService : Service() {

    private val channelId = "1999ServiceChannel"
    /**
     * A fixed id, so each startForeground replaces the same notification rather than adding
     * another.
     */
    private val notificationId = 1

    // Intent for the SIP service
    private val stopIntentLazy: Lazy<Intent> = lazy {
        Intent(this@VoipService, SinetsipService::class.java)
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun buildNotification(): Notification {
        val stopIntent = Intent(this, VoipService::class.java)
        // Tapping the notification body opens VoipActivity. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, VoipActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        stopIntent.action = "STOP_CALL"
        val pendingStopIntent = PendingIntent.getService(
            this,
            0,
            stopIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationAction = NotificationCompat.Action.Builder(
            null,
            "結束通話",
            pendingStopIntent
        ).build()

        return NotificationCompat.Builder(this, channelId)
            .setColor(getColorCompat(resources, R.color.Red))
            .setSmallIcon(R.drawable.ic_1999icon_red)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo_tpcgb))
            .setContentTitle("1999通話中")
            .setContentTitle("1999通話中")
            .setContentText("1999通話中")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .addAction(notificationAction)
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "STOP_CALL" -> {
                // If posting the event or hanging up throws, the method returns before stopping
                // the SIP service or itself.
                try {
                    EventBus2.post(StopCallEvent())
                    SinetCallUtils.hangUpUserAgent()
                } catch (t: Throwable) {
                    return START_NOT_STICKY
                }

                try {
                    stopIntentLazy.value.action = "Stop"
                    stopService(stopIntentLazy.value)
                    stopSelf()
                } catch (t: Throwable) {
                }

                return START_NOT_STICKY
            }
            "STOP" -> {
                stopSelf()
                return START_NOT_STICKY
            }
        }

        // Android 11 and later get the microphone foreground type declared explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                notificationId,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(notificationId, buildNotification())
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
