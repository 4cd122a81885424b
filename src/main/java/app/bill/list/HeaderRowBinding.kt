package app.bill.list

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import gov.alvavo.card.R

/** A month header of the payment records (item_header): the month text and the spacer above it. */
class HeaderRowBinding(val rootView: View, val content: TextView, val spacer: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): HeaderRowBinding =
            HeaderRowBinding(view, view.findViewById(R.id.button), view.findViewById(R.id.text))
    }
}
