/*
 * Runs a task once for the first activity that becomes available: at once if that activity is
 * fully ready, otherwise after the service reports its decor view ready.
 */
package app.dispatch

import android.app.Activity
import com.onesignal.common.AndroidUtils
import com.onesignal.core.internal.application.ActivityLifecycleHandlerBase
import com.onesignal.core.internal.application.impl.ApplicationService

class DecorViewReadyHandler(private val service: ApplicationService, private val runnable: Runnable) : ActivityLifecycleHandlerBase() {
    override fun onActivityAvailable(activity: Activity) {
        // Removed before anything runs, so later activities do not trigger the task again.
        service.removeActivityLifecycleHandler(this)
        if (AndroidUtils.isActivityFullyReady(activity)) runnable.run() else service.decorViewReady(activity, runnable)
    }
}
