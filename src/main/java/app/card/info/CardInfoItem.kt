/*
 * Holds the views of one card pager page, each looked up once by id under root when the item is
 * built.
 */
package app.card.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import gov.alvavo.card.R

/** One page of the card pager (view_tabitem1_card): the card face and the views drawn over it. */
class CardInfoItem(val root: View) {
    var inUse = false
    var position = 0
    /**
     * Returns the item itself, so callers can write item.binding.x as they would with a view
     * binding.
     */
    val binding get() = this
    /**
     * The views are platform types from findViewById, so an id absent from the layout fails only
     * when that view is used.
     */
    val contentView = root.findViewById<ConstraintLayout>(R.id.contentView)
    val cardFaceView = root.findViewById<ImageView>(R.id.cardFaceView)
    val logoView = root.findViewById<ImageView>(R.id.logoView)
    val chipView = root.findViewById<ImageView>(R.id.chipView)
    val badgeView = root.findViewById<ImageView>(R.id.badgeView)
    val balanceView = root.findViewById<TextView>(R.id.balanceView)
    val nameView = root.findViewById<TextView>(R.id.nameView)
    val numberView = root.findViewById<TextView>(R.id.numberView)
    val labelView = root.findViewById<TextView>(R.id.labelView)
    val moreView = root.findViewById<ImageView>(R.id.moreView)
    val detailView = root.findViewById<TextView>(R.id.detailView)
    /**
     * The names from here on return the same views as above: leftIcon is chipView, rightIcon is
     * badgeView, qrIcon is moreView, and photo is logoView.
     */
    val leftIcon get() = chipView
    val rightIcon get() = badgeView
    val qrIcon get() = moreView
    val nameText get() = nameView
    val idText get() = numberView
    val birthdayText get() = labelView
    val photo get() = logoView
}
