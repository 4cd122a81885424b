package cases

import adapters.TextRowAdapter
import android.widget.TextView
import gov.alvavo.card.adapter.ht.GalnoVikMyCaseAdapterAction
import gov.alvavo.card.api.entity.galnovik.MyCaseItem

/** The user's 1999 cases, one a row; a tap hands the case to [listener]. */
class HelloTaipeiMyCaseAdapter(val listener: MyCaseListener) : TextRowAdapter<MyCaseItem>() {

    fun interface MyCaseListener {
        fun onMyCaseSelected(item: MyCaseItem)
    }

    override fun bind(text: TextView, item: MyCaseItem) {
        text.text = item.caseNo
        val action = GalnoVikMyCaseAdapterAction(this, item)
        text.setOnClickListener { action() }
    }
}
