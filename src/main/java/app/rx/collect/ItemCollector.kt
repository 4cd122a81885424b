/*
 * Collects OauthScope results into a list, a new empty one by default; any other item type throws
 * on the cast.
 */
package app.rx.collect

import app.galnovik.model.OauthScope
import functional.ResultConsumer

// Adds every received scope to [items].
class ItemCollector(val items: ArrayList<OauthScope>) : ResultConsumer {

    constructor() : this(ArrayList())

    override fun accept(item: Any) {
        val scope = item as OauthScope
        items.add(scope)
    }
}
