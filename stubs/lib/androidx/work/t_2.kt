// Stand-in for WorkManager's Logger under its shrunk name (t_2): logs an error with a tag.
package androidx.work

import android.util.Log

class t_2 private constructor() {
    fun c(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    companion object {
        private val logger = t_2()

        @JvmStatic
        fun d(): t_2 = logger
    }
}
