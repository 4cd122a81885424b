package app.lifecycle

import android.app.Activity
import com.onesignal.core.internal.application.IActivityLifecycleHandler as ActivityAvailabilityListener

/**
 * Both callbacks do nothing here, so subclasses override only the events they need.
 */
open class ActivityLifecycleListener : ActivityAvailabilityListener {
    override fun onActivityAvailable(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
