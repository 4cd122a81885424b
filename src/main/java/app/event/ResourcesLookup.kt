/*
 * A top-level drawable lookup by id that delegates to CommonUtils.getDrawableCompat.
 */
package app.event

import android.content.res.Resources
import android.graphics.drawable.Drawable

fun getDrawableCompat(resources: Resources, id: Int): Drawable = CommonUtils.getDrawableCompat(resources, id)
