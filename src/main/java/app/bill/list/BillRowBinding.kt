package app.bill.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A bill row of the payment records (item_bill): item name, bill number, amount, day, status icon and text. */
class BillRowBinding(
    val rootView: ConstraintLayout,
    val content: TextView,
    val titleView: TextView,
    val subtitleView: TextView,
    val inputView: ImageView,
    val footerView: TextView,
    val extraView: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
