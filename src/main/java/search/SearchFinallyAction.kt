/*
 * Hides the map screen's loading for any outcome it receives, whether a value or an error.
 */
package search

import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import io.reactivex.rxjava3.functions.BiConsumer

class SearchFinallyAction(val kind: Int, val activity: GalnoVikMapActivity) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        activity.hideLoading()
    }
}
