/*
 * Handles the answer to a runtime permission request. kind 0 is treated as WRITE_EXTERNAL_STORAGE
 * for a pending file download, and any other kind as CAMERA for the attachment dialog. A grant
 * continues the interrupted action; for storage it uses the pendingUrl, pendingTitle and
 * pendingParam fields that StoragePermissionClickListener stores on the activity. A denial shows
 * one of two dialogs, chosen by shouldShowRequestPermissionRationale.
 */
package app.webview

import android.content.DialogInterface
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity

class PermissionResultCallback(val activity: TPSWebViewActivity, val kind: Int) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (kind) {
            0 -> {
                // The pending values are passed back in the order StoragePermissionClickListener
                // stored them: url, contentDisposition, mimeType. If any of them is null, nothing
                // happens, so a grant with no stored request starts no download.
                if (result) {
                    // All three are non-null. Call the function to start file download.
                    if (activity.pendingUrl != null && activity.pendingTitle != null && activity.pendingParam != null) activity.startFileDownload(
                        activity.pendingUrl!!,
                        activity.pendingTitle!!,
                        activity.pendingParam!!
                    )
                } else {
                    // 關鍵元件: 先呼叫 shouldshowRequestPermissionRationale 取得前一次選項選擇結果
                    val shouldProvideRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    // False right after a denial means the system will no longer show the
                    // permission prompt, so asking again would return a denial with nothing shown.
                    // The dialog therefore sends the user toward settings through
                    // ActivityClickListener(activity, 0).
                    if (!shouldProvideRationale) {
                        val content: String = activity.getString(R.string.permission_rationale_setting)
                        val title: String = ""
                        val resourceId: Int = R.drawable.bg_image_predefined_list_dialog
                        val positiveButton: DialogInterface.OnClickListener = ActivityClickListener(activity, 0)
                        val negativeButton: DialogInterface.OnClickListener = DismissListener(12)
                        val okTitle: String = activity.getString(R.string.go_to_settings)
                        val cancelTitle: String = activity.getString(R.string.cancel)
                        activity.showInputDialog(
                            title,
                            content,
                            resourceId,
                            positiveButton,
                            negativeButton,
                            okTitle,
                            cancelTitle
                        )

                    } else {
                        // True means the prompt can still be shown on a later request. Only an
                        // explanation with a single dismissing button is shown here, and no new
                        // request is made.
                        val content: String = activity.getString(R.string.permission_rationale_storage)
                        val title: String = ""
                        val resourceId: Int = R.drawable.bg_image_predefined_list_dialog
                        val negativeButton: DialogInterface.OnClickListener = DismissListener(12)
                        val okTitle: String = activity.getString(R.string.ok)
                        activity.showEnterTextDialog(
                            title,
                            content,
                            resourceId,
                            negativeButton,
                            okTitle
                        )
                    }
                }

            }
            else -> {
                if (result) {
                    // Camera granted: the attachment dialog opens directly, with none of the
                    // pending fields that the storage branch needs.
                    activity.showAttachmentDialog()

                } else {
                    val shouldProvideRationale2 =
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)

                    // Same split as the storage branch, with camera texts and
                    // ActivityClickListener(activity, 4) for the settings button.
                    if (!shouldProvideRationale2) {
                        val content: String = activity.getString(R.string.permission_rationale_setting_camera)
                        val title: String = ""
                        val resourceId: Int = R.drawable.bg_image_predefined_list_dialog
                        val positiveButton: DialogInterface.OnClickListener = ActivityClickListener(activity, 4)
                        val negativeButton: DialogInterface.OnClickListener = DismissListener(12)
                        val okTitle: String = activity.getString(R.string.go_to_settings)
                        val cancelTitle: String = activity.getString(R.string.cancel)
                        activity.showInputDialog(
                            title,
                            content,
                            resourceId,
                            positiveButton,
                            negativeButton,
                            okTitle,
                            cancelTitle
                        )

                    } else {
                        val content: String = activity.getString(R.string.permission_rationale_camera)
                        val title: String = ""
                        val resourceId: Int = R.drawable.bg_image_predefined_list_dialog
                        val negativeButton: DialogInterface.OnClickListener = DismissListener(12)
                        val okTitle: String = activity.getString(R.string.ok)
                        activity.showEnterTextDialog(
                            title,
                            content,
                            resourceId,
                            negativeButton,
                            okTitle
                        )
                    }
                }
            }


        }
    }
}
