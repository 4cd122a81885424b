package vg

import gov.alvavo.card.api.entity.store.StoreDetailsItem

/** Receives the store the user tapped in a store list. */
fun interface StoreListener {
    fun onStoreClick(store: StoreDetailsItem)
}
