/*
 * Describes a service button: type, name, optional image URL or drawable, link URL, click
 * callback, and a background resource that defaults to a rounded-corner drawable.
 */
package app.galnovik.model

import android.graphics.drawable.Drawable
import gov.alvavo.card.R
import gov.alvavo.card.data.ServiceBtnType

data class ServiceButtonData(val type: ServiceBtnType,
                        val name: String,
                        val imageUrl: String = "",
                        val url: String = "",
                        val imageDrawable: Drawable? = null,
                        @JvmField val onClick: (() -> Unit)?,
                        val background: Int = R.drawable.ht_bg_round_corner) {

    override fun toString(): String =
            "ServiceBtnData(type=$type, name=$name, imageUrl=$imageUrl, url=$url, " +
                    "imageDrawable=$imageDrawable, btnClick=$onClick, background=$background)"

    val backgroundRes get() = background
    val icon get() = imageDrawable
}
