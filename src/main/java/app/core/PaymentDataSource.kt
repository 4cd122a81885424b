package app.core

import app.biometric.ApiService
import gov.alvavo.card.api.entity.bill.paytaipei.Empty

/** The bills bound to the user. */
class PaymentDataSource(val api: ApiService) : ApiLiveData<Any>({ api.fetchBindingBills(Empty()) }) {
    /** The reply is PayTaipei's envelope: the bound bills (BindingBillData) are its data.apiResult.content. */
    @Suppress("UNCHECKED_CAST")
    override fun refresh(onError: (Throwable) -> Unit) {
        io.reactivex.rxjava3.core.Single.wrap(api.fetchBindingBills(Empty()) as io.reactivex.rxjava3.core.SingleSource<gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse<Any>>)
            .subscribe({ postValue(it.data?.apiResult?.content) }, onError)
    }
}
