package address

import gov.alvavo.card.api.entity.CityZoneData
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import presenter.EditAddressInfoPresenter

class ZoneResultHandler(@JvmField val presenter: EditAddressInfoPresenter) : BiConsumer<Any?, Throwable?>, Consumer<Any?> {
    override fun accept(value: Any?, error: Throwable?) {
        presenter.view.hideLoading()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        presenter.view.populateVillageZones(value as List<CityZoneData>, null)
    }
}
