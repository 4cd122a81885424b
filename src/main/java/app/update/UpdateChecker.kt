// Stand-in for AppUpdater's latest-version lookup (library not served; no store or update feed is reachable): reports the installed version.
package app.update

import android.content.Context
import com.github.javiersantos.appupdater.enums.UpdateFrom
import versions.UpdateInfo

object UpdateChecker {
    fun fetchFromUrl(updateFrom: UpdateFrom): UpdateInfo? = null

    fun fetchFromStore(context: Context, updateFrom: UpdateFrom): UpdateInfo? {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return UpdateInfo(info.versionName ?: "0.0.0.0", info.versionCode)
    }
}
