/*
 * Gson model of a reply whose data object holds a download URL; either level may be null.
 */
package download

import com.google.gson.annotations.SerializedName

data class DownloadResponse(@SerializedName("data") val data: DownloadData?) {
    data class DownloadData(@SerializedName("downloadUrl") val downloadUrl: String?)
}
