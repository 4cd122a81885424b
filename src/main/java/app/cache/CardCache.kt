package app.cache

import app.biometric.ApiService
import app.core.ApiLiveData
import io.reactivex.rxjava3.core.SingleSource

/** Live data over one API list: the city's service agreements (service-agreement/list), or another call given to it (the public remote config for cardHistory). */
class CardCache(call: () -> SingleSource<*>) : ApiLiveData<Any>(call) {
    constructor(api: ApiService) : this({ api.fetchServiceAgreements() })
}
