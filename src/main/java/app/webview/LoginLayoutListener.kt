/*
 * Runs on every global layout pass of the login screen. When the gap between the window's root
 * view height and the content root height exceeds the content area's top offset, it posts a
 * DispatchRunnable.
 */
package app.webview

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import app.task.DispatchRunnable
import gov.alvavo.card.activity.AccountLoginActivity

class LoginLayoutListener(@JvmField val activity: AccountLoginActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The difference grows beyond the content offset while the soft keyboard is shown
        val diffHeight = activity.viewBinding.root.rootView.height - activity.viewBinding.root.height
        val statusBarHeight = activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        if (diffHeight > statusBarHeight) {
            // A zero delay still defers the runnable until after the current layout pass.
            activity.viewBinding.root.postDelayed(DispatchRunnable(29, activity.viewBinding), 0L)
        }
    }
}
