/*
 * Turns a WebView download request into a PDF download, handling the storage permission that older
 * Android versions need. onDownloadStart shows the activity's loading state first, then acts only
 * on an http or https URL with the application/pdf MIME type. On Android 10 and later it calls
 * startFileDownload at once. Below that it downloads only if WRITE_EXTERNAL_STORAGE is already
 * granted; otherwise it shows a dialog whose OK button passes the same url, contentDisposition and
 * mimeType to StoragePermissionClickListener.
 */
package app.webview

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.DownloadListener
import androidx.core.content.ContextCompat
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import logging.LoggerHolder

class FileDownloadListener(val activity: TPSWebViewActivity) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        LoggerHolder.logger.log()
        LoggerHolder.logger.log()
        LoggerHolder.logger.log()
        activity.showLoading()

        if ("application/pdf" == mimeType) {
            // url and contentDisposition are dereferenced with !!, so a null value for either
            // throws NullPointerException here instead of ending quietly. Past this point both are
            // non-null, and StoragePermissionClickListener relies on that.
            if (url!!.startsWith("http://") || url.startsWith("https://")) {
                val temp = contentDisposition!!.split(";")
                temp.toString()
                LoggerHolder.logger.log()
                for (sel in temp) {
                    if (sel.indexOf("filename=") != -1) {
                        sel.replace("filename=", "").replace("\"", "").trim()
                    }
                }

                LoggerHolder.logger.log()
                // Android 10 (API 29) 以上直接下載，不檢查儲存權限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    activity.startFileDownload(url, contentDisposition, mimeType)

                }
                else{
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.startFileDownload(url, contentDisposition, mimeType)
                    } else {
                        // Cancel dismisses through DismissListener(12). OK goes to
                        // StoragePermissionClickListener, which checks the permission again when
                        // it is clicked, because it may have been granted while the dialog was
                        // open.
                        val content: String = activity.getString(2131952995)
                        val title: String = ""
                        val resourceId: Int = R.drawable.bg_image_predefined_list_dialog
                        val positiveButton: DialogInterface.OnClickListener = StoragePermissionClickListener(activity, url, contentDisposition, mimeType)
                        val negativeButton: DialogInterface.OnClickListener = DismissListener(12)
                        val okTitle: String = activity.getString(R.string.ok)
                        val cancelTitle: String = activity.getString(R.string.cancel)
                        activity.showInputDialog(
                            title,
                            content,
                            resourceId,
                            positiveButton,
                            negativeButton,
                            okTitle,
                            cancelTitle)

                    }

                }

            }
        }
    }
}
