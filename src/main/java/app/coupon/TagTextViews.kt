/*
 * Tag properties on a text view: color maps to a solid background color, reading 0 when the
 * background is not a color drawable.
 */
package app.coupon

import android.graphics.drawable.ColorDrawable
import android.widget.TextView

var TextView.tagColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var TextView.tagText: CharSequence?
    get() = text
    set(value) {
        text = value
    }
