package app.core2

import app.biometric.ApiService
import gov.alvavo.card.api.entity.bill.paytaipei.Empty

/** The bills bound to the user. */
class PaymentDataSource(api: ApiService) : ApiLiveData<Any>({ api.fetchBindingBills(Empty()) })
