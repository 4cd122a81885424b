package binding

import gov.alvavo.card.service.livedata.LiveDataManager
import inject.InstanceProvider

/** Hands out one of the session's live data from its container (kind 8: the signed-in account's user data). */
class TaggedBinding(val module: Any?, val kind: Int, val container: InstanceProvider<*>) : InstanceProvider<Any?> {
    override fun get(): Any? = (container.get() as LiveDataManager).userDataLiveData
}
