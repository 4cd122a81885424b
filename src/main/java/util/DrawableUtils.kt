/*
 * Looks up a drawable from Java through a static call that goes to CommonUtils.getDrawableCompat.
 */
package util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.event.CommonUtils

object DrawableUtils {
    @JvmStatic fun getDrawable(res: Resources, id: Int): Drawable = CommonUtils.getDrawableCompat(res, id)
}
