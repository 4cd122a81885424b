package consumer

import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.functions.Consumer
import presenter.EditAddressInfoPresenter

/** The cities arrived: kept, and offered in the address form (an edited address's own city, else Taipei preselected for its citizens). */
class CityZoneListConsumer(val presenter: EditAddressInfoPresenter, val kind: Int, val user: User) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val activity = presenter.activity
        activity.hideLoading()
        val data = (if (value is Response<*, *>) value.data else value) as? List<CityZoneData> ?: return
        presenter.cities = data
        // An edited address picks its own city, district and village (the first commit's handler for the loaded address).
        presenter.initialAddress?.let { return app.dispatch3.CallbackDispatcher(presenter, 26, it).run() }
        val selected = if (presenter.citizen) data.firstOrNull { it.name == "\u81fa\u5317\u5e02" } else null
        activity.populateCityZones(data, selected)
    }
}
