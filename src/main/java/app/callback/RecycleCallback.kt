/*
 * Recycles the Glide Resource carried by a message whose what is 1; any other message returns
 * false, unhandled.
 */
package app.callback

import android.os.Handler
import android.os.Message

class RecycleCallback(val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as com.bumptech.glide.load.engine.Resource<*>).recycle()
        return true
    }
}
