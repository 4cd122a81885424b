package style

import android.widget.ImageView
import gov.alvavo.card.R

/** Tints the image with the statusImageTint of a Vaccine* style. */
fun ImageView.applyStyle(styleRes: Int) {
    val attrs = context.obtainStyledAttributes(styleRes, intArrayOf(R.attr.statusImageTint))
    imageTintList = attrs.getColorStateList(0)
    attrs.recycle()
}
