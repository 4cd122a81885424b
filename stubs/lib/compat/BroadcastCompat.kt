// Stand-in for androidx core's BroadcastOptions helper as its caller uses it: prepares options and sends a broadcast.
package compat

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

object BroadcastCompat {
    @JvmStatic
    fun prepareOptions(options: BroadcastOptions): BroadcastOptions = options

    @JvmStatic
    fun sendBroadcast(context: Context, intent: Intent, options: Bundle?) = context.sendBroadcast(intent)
}
