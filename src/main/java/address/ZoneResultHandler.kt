package address

import app.agreement.LoadingView
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.mvp.presenter.user.EditAddressInfoPresenter
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class ZoneResultHandler(@JvmField val presenter: EditAddressInfoPresenter) : BiConsumer<Any?, Throwable?>, Consumer<Any?> {
    override fun accept(value: Any?, error: Throwable?) {
        (presenter.view as? LoadingView)?.hideLoading()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        presenter.cityZones = value as List<CityZoneData>?
    }
}
