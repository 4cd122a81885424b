package app.myservice

import agreement.CardViewModel
import app.dispatch5.AppUtils
import app.ui.main.SortComparator
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.MyServiceInfo
import gov.alvavo.card.api.entity.service.TPServiceInfo

/**
 * One callback per source, chosen by kind: 0 receives the user, 1 the service map and any other
 * kind the service list. Each branch sets its loaded flag and then recomputes the ready state.
 */
class ServiceDataCallback(
    val mediator: CardViewModel,
    val owner: MyServicePresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // holds here user data
                val userData = data as User?
                mediator.userLoaded = true
                // User and map can arrive in either order. Filtering runs in whichever
                // callback comes second, so the map is parked in userMap when it arrives
                // first; a service list that came earlier is reduced to the filtered map.
                if (mediator.mapLoaded) {
                    val userMap = mediator.userMap
                    val result = if (userMap != null) {
                        AppUtils.filterByCondition(userMap as Map<String, TPServiceInfo>, userData).toMutableMap<String, TPServiceInfo?>()
                    } else {
                        // A null map clears servicesById to an empty map rather than keeping
                        // earlier results.
                        hashMapOf()
                    }
                    owner.servicesById = result
                    owner.selectedServices.retainAll { result.containsKey(it.grantServiceId) }
                }
                // cache
                mediator.user = userData
                mediator.updateReadyState(mediator.isFullyLoaded())
            }

            1 -> {
                // holds here the service map
                val serviceMap = data as Map<String, TPServiceInfo>?
                mediator.mapLoaded = true
                mediator.userMap = serviceMap
                if (mediator.userLoaded) {
                    val result = if (serviceMap != null) {
                        AppUtils.filterByCondition(serviceMap, mediator.user).toMutableMap<String, TPServiceInfo?>()
                    } else {
                        hashMapOf()
                    }
                    owner.servicesById = result
                    owner.selectedServices.retainAll { result.containsKey(it.grantServiceId) }
                } else {
                    // The user has not arrived yet, so the raw map is stored for the user callback
                    // to filter.
                    mediator.userMap = serviceMap
                }
                mediator.updateReadyState(mediator.isFullyLoaded())
            }

            else -> {
                // holds here the list of services
                val serviceList = data as List<MyServiceInfo>
                mediator.listLoaded = true

                owner.selectedServices.clear()
                // The list is sorted first and then reduced to ids present in servicesById. Until
                // the user and the map are both in, it is kept whole: the one of them that fills
                // servicesById reduces it then.
                owner.selectedServices.addAll(
                    serviceList
                        .sortedWith(SortComparator(12))
                        .filter { !(mediator.userLoaded && mediator.mapLoaded) || owner.servicesById.containsKey(it.grantServiceId) }
                )
                mediator.updateReadyState(mediator.isFullyLoaded())
            }
        }
    }
}
