// Stand-in for androidx ResourcesCompat as the shrunk build calls it: a drawable or colour from resources, no theme.
package ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourceLookup {
    @JvmStatic
    fun drawable(resources: Resources, id: Int): Drawable = ResourcesCompat.getDrawable(resources, id, null)!!

    @JvmStatic
    fun color(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
