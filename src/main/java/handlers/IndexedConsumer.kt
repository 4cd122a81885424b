package handlers

import gov.alvavo.card.api.entity.CityZoneData
import io.reactivex.rxjava3.functions.Consumer
import presenter.EditAddressInfoPresenter

class IndexedConsumer(@JvmField val kind: Int, @JvmField val presenter: EditAddressInfoPresenter) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        presenter.view.populateTownshipZones(value as List<CityZoneData>, null)
    }
}
