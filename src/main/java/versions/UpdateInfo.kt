package versions

import java.net.URL

data class UpdateInfo(
    val latestVersion: String,
    val latestVersionCode: Int? = null,
    val releaseNotes: String? = null,
    val urlToDownload: URL? = null
)
