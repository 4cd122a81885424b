/*
 * Builds a two-button dialog through DialogUtils and shows it on the activity's UI thread, so
 * callers on background threads can use it.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import dialog.DialogUtils

object DialogHelper {
    /**
     * runOnUiThread runs the block at once when called on the UI thread; otherwise it queues the
     * block.
     */
    @JvmStatic fun showDialogOnUi(
        activity: Activity, icon: Int, title: String?, message: String?,
        positive: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener?,
        positiveText: String?, negativeText: String?, positiveColor: Int
    ) = activity.runOnUiThread {
        DialogUtils.build(activity, title, message, icon, positiveText, positive, negativeText, negative).show()
    }
}
