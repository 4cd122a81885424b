package zf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.adapter.StoresListAdapter

/** A tapped store row: its adapter position picks the store handed to the adapter's listener. */
class StoreClickListener(val adapter: StoresListAdapter, val itemView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = (itemView.parent as? RecyclerView)?.getChildAdapterPosition(itemView) ?: RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION && position < adapter.storeList.size) {
            adapter.listener.onStoreClick(adapter.storeList[position])
        }
    }
}
