package attachments

import android.net.Uri

/** A file attached to a case: a local pick (uri, content once encoded) or one already on the server (remote names). */
data class Attachment @JvmOverloads constructor(
    val name: String,
    val type: String = "",
    val uri: Uri? = null,
    val remoteFileName: String? = "",
    val remoteBase64: String? = "",
    var content: String? = null,
    val isPlaceholder: Boolean = false,
    val remoteFileNo: String = ""
) {
    var size = 0L
    val fileName get() = name
    val path get() = remoteFileName
    val url get() = remoteFileName

    /** The form that passes a defaults mask last: remoteFileNo keeps its default. */
    constructor(name: String, type: String, uri: Uri?, remoteFileName: String?, remoteBase64: String?, content: String?, isPlaceholder: Boolean, mask: Int) :
        this(name, type, uri, remoteFileName, remoteBase64, content, isPlaceholder)
}
