package support

import app.api.GsonRetrofitApiFactory
import app.cachekey.ServiceListApi
import app.kinds.Kind

/** The fragments' tagged callbacks: the kinds stand in app.dispatch.TaggedDelegate (16: a payment record opens its details). */
class FragmentCallbacks(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = app.dispatch.TaggedDelegate(kind, target).accept(value)

    /** The service list's CDN client, as the service screens' presenters take it. */
    class ServiceConfig(@JvmField val settings: ServiceListApi)

    companion object {
        @JvmStatic
        fun createServiceConfig(module: Any?) = ServiceConfig(GsonRetrofitApiFactory(null).api)
    }
}
