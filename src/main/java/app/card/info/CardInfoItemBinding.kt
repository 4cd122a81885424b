/*
 * A card info row binding. It holds views already found by the caller, does no lookup itself, and
 * returns rootView as its root.
 */
package app.card.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class CardInfoItemBinding(
    val rootView: ConstraintLayout,
    val content: ImageView,
    val titleView: ImageView,
    val subtitleView: ImageView,
    val inputView: TextView,
    val footerView: View,
    val extraView: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
