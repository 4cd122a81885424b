package app.card.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A field row of the card detail list: label, value, image or barcode, and the separator (titleView). */
class CardFieldBinding(
    val rootView: ConstraintLayout,
    val content: ImageView,
    val titleView: View,
    val subtitleView: ConstraintLayout,
    val inputView: ImageView,
    val footerView: TextView,
    val extraView: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
