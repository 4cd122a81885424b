package handlers

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

/** Main-thread recycler of released images: message 1 carries a resource to recycle. */
class IndexedCallback(val kind: Int, val owner: Any?) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Resource<*>).recycle()
        return true
    }
}
