package consumers

import gov.alvavo.card.adapter.StoresListAdapter
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import io.reactivex.rxjava3.functions.Consumer

/** A store that passed the area filter is added to the shown list. */
class StoreItemConsumer(val kind: Int, val adapter: StoresListAdapter) : Consumer<Any?> {
    override fun accept(t: Any?) {
        adapter.storeList.add(t as StoreDetailsItem)
    }
}
