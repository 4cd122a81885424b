/*
 * Static entry points that fetch a drawable or a color by resource id. Both delegate to
 * CommonUtils' compat helpers, so Java callers reach them without the object instance.
 */
package app.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.event.CommonUtils

object ResourceUtils {
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int): Drawable = CommonUtils.getDrawableCompat(resources, id)

    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = CommonUtils.getColorCompat(resources, id)
}
