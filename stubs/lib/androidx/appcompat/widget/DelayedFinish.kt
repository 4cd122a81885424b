// Stand-in for appcompat's obfuscated delayed runnable c1: finishes the screen it was posted for.
package androidx.appcompat.widget

import android.app.Activity

class DelayedFinish(private val activity: Activity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.finish()
    }
}
