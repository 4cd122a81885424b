package app.core2

import app.biometric.ApiService

/** The payment categories. */
class SessionCache(api: ApiService) : ApiLiveData<Any>({ api.fetchPaymentCategories() })

/** The name bill screens give the payment categories cache. */
typealias SessionStore = SessionCache
