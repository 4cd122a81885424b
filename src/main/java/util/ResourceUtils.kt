/*
 * Gives Java static resource lookups through CommonUtils, and getDrawable makes the same call as
 * getDrawableCompat.
 */
package util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.event.CommonUtils

object ResourceUtils {
    @JvmStatic fun getDrawableCompat(res: Resources, id: Int): Drawable = CommonUtils.getDrawableCompat(res, id)
    @JvmStatic fun getDrawable(res: Resources, id: Int): Drawable = CommonUtils.getDrawableCompat(res, id)
    /**
     * Returns a resolved color int.
     */
    @JvmStatic fun getColorCompat(res: Resources, id: Int): Int = CommonUtils.getColorCompat(res, id)
}
