/*
 * When an address search fails, logs the error, then shows the map screen a message built from two
 * string resources: the map-center title and the address-not-found text.
 */
package search

import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

class SearchErrorConsumer(val kind: Int, val activity: GalnoVikMapActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogTree.logError(error)
        activity.showMessage(activity.getString(R.string.map_center_position_of_address_selection), activity.getString(R.string.galno_vik_map_address_not_found))
    }
}
