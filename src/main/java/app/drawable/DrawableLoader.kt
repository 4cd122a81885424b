/*
 * A static wrapper, callable from Java, that loads a drawable resource through
 * AppCompatResources.getDrawable.
 */
package app.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
