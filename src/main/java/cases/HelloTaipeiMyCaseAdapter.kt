package cases

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.adapter.ht.GalnoVikMyCaseAdapterAction
import gov.alvavo.card.api.entity.galnovik.MyCaseItem

/** The user's 1999 cases, one a row; a tap hands the case to [listener]. */
class HelloTaipeiMyCaseAdapter(val listener: MyCaseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface MyCaseListener {
        fun onMyCaseSelected(item: MyCaseItem)
    }

    val items = ArrayList<MyCaseItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView as TextView
        text.text = item.caseNo
        val action = GalnoVikMyCaseAdapterAction(this, item)
        text.setOnClickListener { action() }
    }
}
