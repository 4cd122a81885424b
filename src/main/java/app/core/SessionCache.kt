package app.core

import app.biometric.ApiService
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse

/** The payment categories: the PayTaipei reply's content, as the bill screens read it. */
class SessionCache(api: ApiService) : ApiLiveData<Any>({ api.fetchPaymentCategories() }) {
    override fun setValue(value: Any?) = super.setValue(((value as? ProxyApiData<*>)?.apiResult as? BasicPayTaipeiResponse<*>)?.content ?: value)
}

/** The name bill screens give the payment categories cache. */
typealias SessionStore = SessionCache
