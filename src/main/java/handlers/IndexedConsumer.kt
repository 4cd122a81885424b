package handlers

import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.mvp.presenter.user.EditAddressInfoPresenter
import io.reactivex.rxjava3.functions.Consumer

class IndexedConsumer(@JvmField val kind: Int, @JvmField val presenter: EditAddressInfoPresenter) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        presenter.cityZones = value as List<CityZoneData>?
    }
}
