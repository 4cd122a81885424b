package versions

import java.net.URL

data class UpdateInfo(
    val latestVersion: String,
    val latestVersionCode: Int? = null,
    val releaseNotes: String? = null,
    val urlToDownload: URL? = null
) {
    /** The latest version, under the name the version request reads. */
    val a: String get() = latestVersion
}
