// Stand-in for the Queue-it SDK's waiting-room navigator (not served): opens no waiting room.
package app.queue

import android.app.Activity

class QueueItNavigator(@JvmField val activity: Activity, @JvmField val callback: QueueItCallback, @JvmField val config: QueueItConfig)
