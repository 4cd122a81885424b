package address

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CityZoneData
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import presenter.CityZoneResponseConsumer
import presenter.EditAddressInfoPresenter

/** The zone pickers' villages answer, handed to the first commit's CityZoneResponseConsumer (loading ends; the villages are offered, the edited one picked). */
class ZoneResultHandler(presenter: EditAddressInfoPresenter) : BiConsumer<Any?, Throwable?>, Consumer<Any?> {
    private val handler = CityZoneResponseConsumer(presenter)

    override fun accept(value: Any?, error: Throwable?) = handler.accept(null, error)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) = handler.accept(value as BasicResponse<List<CityZoneData>>)
}
