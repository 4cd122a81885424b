/*
 * Static wrappers over ResourcesCompat for Java callers, always passing no theme, so theme
 * attributes are not resolved.
 */
package cc

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourceCompat {
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)

    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
