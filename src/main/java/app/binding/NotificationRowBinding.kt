/*
 * Holds the six views of one notification row, all handed in by the caller rather than looked up
 * here. @JvmField lets Java code read them as plain fields, and getRoot returns the card itself.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

class NotificationRowBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val caption: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val image: View,
    @JvmField val tag: ImageView,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}
