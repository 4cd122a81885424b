package action

import app.formdata.AddressData
import io.reactivex.rxjava3.functions.Action
import presenter.EditAddressInfoPresenter

/** The cached cities are read: the edited address is shown with its city selected. */
class AddressLoadedAction(val presenter: EditAddressInfoPresenter, val kind: Int, val addressData: AddressData) : Action {
    override fun run() {
        val activity = presenter.activity
        activity.hideLoading()
        activity.bindAddressData(addressData)
        val cities = presenter.cities ?: return
        activity.populateCityZones(cities, cities.firstOrNull { it.name == addressData.city })
    }
}
