package couponadapter

import gov.alvavo.card.adapter.StoresListAdapter
import io.reactivex.rxjava3.functions.Action

/** End of a store filter pass: the adapter redraws the refilled list. */
class StoreCompleteAction(val adapter: StoresListAdapter, val kind: Int) : Action {
    override fun run() = adapter.notifyDataSetChanged()
}
