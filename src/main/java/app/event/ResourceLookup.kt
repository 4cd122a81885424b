/*
 * Static helpers over ResourcesCompat that resolve by id with a null theme: k returns a drawable
 * and j returns a color.
 */
package app.event

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourceLookup {
    @JvmStatic fun k(resources: Resources, id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)
    @JvmStatic fun j(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
