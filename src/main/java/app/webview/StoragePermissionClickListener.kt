/*
 * Runs when OK is pressed in the storage dialog. It checks WRITE_EXTERNAL_STORAGE again and
 * downloads at once if it is now granted. Otherwise it stores the download arguments on the
 * activity and requests the permission through attachmentLauncher.
 */
package app.webview

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import gov.alvavo.card.activity.TPSWebViewActivity
import android.content.pm.PackageManager

class StoragePermissionClickListener(val activity: TPSWebViewActivity, val url: String?, val contentDisposition: String?, val mimeType: String?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // !! throws on null; FileDownloadListener builds this listener only after dereferencing
        // both values.
        val url = this.url!!
        val contentDisposition = this.contentDisposition!!
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.startFileDownload(url, contentDisposition, mimeType.orEmpty())
        } else {
            activity.pendingUrl = url
            activity.pendingTitle = contentDisposition
            activity.pendingParam = mimeType
            activity.attachmentLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
