/*
 * Finds the screen behind a presenter by reflection: getter methods first, then public fields,
 * each in the listed order.
 */
package app.action

import android.app.Activity
import app.listeners.HostView
import ui.BaseView

/** The screen a presenter/task drives: itself when it is one, else its view/activity/host/scanView property. */
object Hosts {
    @JvmStatic fun of(p: Any?): Any? {
        // Null, and objects that are already screens, come back unchanged.
        if (p == null || p is BaseView || p is HostView || p is Activity) return p
        for (name in arrayOf("getView", "getActivity", "getHost", "getScanView", "getQrCodeView"))
            // A missing member or a null result moves on to the next name; if no name matches, the
            // result is null.
            runCatching { p.javaClass.getMethod(name).invoke(p) }.getOrNull()?.let { return it }
        for (name in arrayOf("view", "activity", "host"))
            runCatching { p.javaClass.getField(name).get(p) }.getOrNull()?.let { return it }
        return null
    }

    @JvmStatic fun hideLoading(p: Any?) {
        when (val h = of(p)) {
            is BaseView -> h.hideLoading()
            is HostView -> h.hideLoading()
        }
    }
}
