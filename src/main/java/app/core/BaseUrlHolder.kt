package app.core

import androidx.lifecycle.MutableLiveData
import app.biometric.ApiService
import gov.alvavo.card.api.entity.bill.paytaipei.DeviceData
import gov.alvavo.card.api.entity.bill.paytaipei.GetCityBannerResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * The city payment banners (the getCityBanner reply's content), shown on the ledger and the announcement list; asked for
 * when the first observer arrives. baseUrl is the server's address. The banners are the same on every device: the
 * machine number is left empty (this holder has no device id).
 */
class BaseUrlHolder(val api: ApiService, val baseUrl: String) : MutableLiveData<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun onActive() {
        if (value == null) Single.wrap(api.fetchCityBanners(DeviceData("")) as SingleSource<PayTaipeiResponse<GetCityBannerResponse>>)
            .subscribe({ postValue(it.data?.apiResult?.content) }, {})
    }
}
