package support

import app.api.GsonRetrofitApiFactory
import app.cachekey.ServiceListApi
import app.kinds.Kind

class FragmentCallbacks(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)

    /** The service list's CDN client, as the service screens' presenters take it. */
    class ServiceConfig(@JvmField val settings: ServiceListApi)

    companion object {
        @JvmStatic
        fun createServiceConfig(module: Any?) = ServiceConfig(GsonRetrofitApiFactory(null).api)
    }
}
