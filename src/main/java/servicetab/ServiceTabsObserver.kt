package servicetab

import androidx.lifecycle.Observer
import coupon.ObserverPresenter
import gov.alvavo.card.api.entity.service.TPServiceTabInfo
import gov.alvavo.card.api.entity.service.TPServiceInfo

/** Kind 0: the user changed; 1: the service catalogue; 2: the category tabs (their buttons name services by id). The tabs go out on [vm]. */
class ServiceTabsObserver private constructor(val vm: ServiceTabsLiveData, val presenter: ObserverPresenter, val kind: Int, unused: Unit) :
    Observer<Any?> {

    constructor(vm: ServiceTabsLiveData, presenter: ObserverPresenter, kind: Int) : this(vm, presenter, kind, Unit)

    constructor(presenter: ObserverPresenter, vm: ServiceTabsLiveData) : this(vm, presenter, 2, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                presenter.serviceMap = value as? Map<String, TPServiceInfo> ?: return
                vm.value?.let { vm.value = it }
            }
            2 -> vm.value = value as? List<TPServiceTabInfo> ?: return
            else -> vm.value?.let { vm.value = it }
        }
    }
}
