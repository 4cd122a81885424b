/*
 * Color and drawable lookups that all delegate to CommonUtils. The JvmName stops the top-level
 * getColorCompat from clashing on the JVM with the extension's identical static signature.
 */
package app.event

import android.content.res.Resources
import android.graphics.drawable.Drawable

fun Resources.getColorCompat(id: Int): Int = CommonUtils.getColorCompat(this, id)

fun Resources.getDrawableCompat(id: Int): Drawable = CommonUtils.getDrawableCompat(this, id)

@JvmName("getColorCompatOf")
fun getColorCompat(res: Resources, id: Int): Int = CommonUtils.getColorCompat(res, id)
