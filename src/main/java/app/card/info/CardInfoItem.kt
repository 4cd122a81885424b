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
    val binding get() = this
    val contentView: ConstraintLayout = root.findViewById(R.id.contentView)
    val cardFaceView: ImageView = root.findViewById(R.id.cardFaceView)
    val logoView: ImageView = root.findViewById(R.id.logoView)
    val chipView: ImageView = root.findViewById(R.id.chipView)
    val badgeView: ImageView = root.findViewById(R.id.badgeView)
    val balanceView: TextView = root.findViewById(R.id.balanceView)
    val nameView: TextView = root.findViewById(R.id.nameView)
    val numberView: TextView = root.findViewById(R.id.numberView)
    val labelView: TextView = root.findViewById(R.id.labelView)
    val moreView: ImageView = root.findViewById(R.id.moreView)
    val detailView: TextView = root.findViewById(R.id.detailView)
    val leftIcon get() = chipView
    val rightIcon get() = badgeView
    val qrIcon get() = moreView
    val nameText get() = nameView
    val idText get() = numberView
    val birthdayText get() = labelView
}
