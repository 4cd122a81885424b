/*
 * An observer for three loads that fill a service screen: kind 0 takes the user, kind 1 the
 * service map, and any other kind the service list. The map is filtered by the user only once both
 * have arrived, in either order. Each call ends by reporting whether everything is loaded.
 */
package app.myservice

import agreement.CardViewModel
import app.dispatch5.AppUtils
import app.ui.main.SortComparator
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.MyServiceInfo
import gov.alvavo.card.api.entity.service.TPServiceInfo

class ServiceObserverFactory(
    val helper: CardViewModel,
    val owner: ServicePresenter,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * The two-argument form always builds the list observer, kind 2.
     */
    constructor(owner: ServicePresenter, helper: CardViewModel) : this(helper, owner, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val user = data as User?
                helper.userLoaded = true
                val map = helper.userMap as Map<String, TPServiceInfo>?
                if (user != null && helper.mapLoaded && map != null) {
                    owner.serviceMap = AppUtils.filterByCondition(map, user)
                }
                helper.user = user
            }
            1 -> {
                val map = data as Map<String, TPServiceInfo>?
                helper.mapLoaded = true
                helper.userMap = map
                // If the user comes first, this map call finds userLoaded set and filters the map.
                // If the map comes first, the later user call does the filtering. A null map gives
                // an empty map.
                owner.serviceMap = if (map == null) HashMap() else if (helper.userLoaded) AppUtils.filterByCondition(map, helper.user) else map
            }
            else -> {
                helper.listLoaded = true
                helper.cardsLoaded = true
                // A null list leaves itemList null; otherwise the list is sorted with comparator
                // 12.
                owner.itemList = (data as List<MyServiceInfo>?)?.sortedWith(SortComparator(12) as Comparator<MyServiceInfo>)
            }
        }
        helper.updateReadyState(helper.isFullyLoaded())
    }
}
