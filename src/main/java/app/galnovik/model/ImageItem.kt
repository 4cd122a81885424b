package app.galnovik.model

import android.net.Uri

/** A picked image or audio attachment of a case; the placeholder row is the "add" button. */
data class ImageItem(
    val name: String?,
    val path: String?,
    val uri: Uri?,
    val url: String?,
    val type: String?,
    val remoteFileNo: String?,
    val isPlaceholder: Boolean,
)
