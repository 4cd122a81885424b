package app.card.info

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A "groupData" row of the card detail list: its tag caption, up to three texts and the separator. */
class CardGroupContentBinding(
    val rootView: ConstraintLayout,
    val caption: TextView,
    val subtitle: TextView,
    val image: TextView,
    val tag: View,
    val title: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
