// Stand-in for Fast Android Networking's request delivery (not served): hands a result or an error to the request's listener once, then finishes the request.
package app.network

import com.androidnetworking.error.ANError

open class ErrorDeliveryTask(@JvmField var errorListener: ((ANError) -> Unit)? = null) {
    class CacheWriter(@JvmField val presenter: Any?, @JvmField val key: Any?, @JvmField val sink: Any?)

    @JvmField var delivered = false
    @JvmField var finished = false
    @JvmField var cacheWriter: CacheWriter? = null
    @JvmField var responseType: com.androidnetworking.common.ResponseType? = null

    open fun deliverError(error: ANError) {
        errorListener?.invoke(error)
    }

    open fun finish() {
        finished = true
    }
}
