package settings

import android.content.SharedPreferences
import app.dispatch5.AppUtils

/** The tab the app opens on, as the user set it (see AppUtils.getDefaultNavPageId). */
object StartPagePreferences {
    @JvmStatic fun getStartPage(prefs: SharedPreferences) = AppUtils.getDefaultNavPageId(prefs)
}
