package theme

import android.content.Context
import gov.alvavo.card.R

object ThemeHelper {
    /** The service tab draws with the app's theme, whatever the host screen set. */
    @JvmStatic
    fun applyTheme(context: Context) {
        context.setTheme(R.style.AppTheme_NoActionBar)
    }
}
