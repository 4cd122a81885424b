/*
 * Resolves a color resource through ResourcesCompat with no theme, for callers without one.
 */
package common

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ResourceUtils {
    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
