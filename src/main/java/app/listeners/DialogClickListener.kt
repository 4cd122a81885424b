/*
 * Builds and shows one message dialog per run, replacing whatever dialog the activity holds.
 */
package app.listeners

import android.content.DialogInterface
import dialog.DialogUtils

/** Shows a screen's message dialog when run (posted to the UI thread by BaseActivity). */
class DialogClickListener(
    val activity: BaseActivity,
    val title: String?,
    val dismissOnTouchOutside: Boolean,
    val message: String?,
    val negativeListener: DialogInterface.OnClickListener?,
    val negativeText: String?,
    val positiveText: String?,
    val iconRes: Int,
    val neutralItemIndex: Int,
    val neutralItemVersion: Int,
    val positiveListener: DialogInterface.OnClickListener?
) : Runnable {
    override fun run() {
        // Nothing is shown for an activity that is finishing.
        if (activity.isFinishing) return
        // Any dialog still on screen is dismissed first, so at most one is showing and the stored
        // reference names the one just shown.
        activity.alertDialog?.takeIf { it.isShowing }?.dismiss()
        activity.alertDialog = DialogUtils.build(activity, title, message, iconRes, positiveText, positiveListener,
            negativeText, negativeListener, dismissOnTouchOutside).apply { show() }
    }
}
