/*
 * Callback for the address editor, chosen by kind. Kind 0 reacts to a user update: it clears the
 * form and pickers, copies the citizen flag, builds the edited address from the user's structured
 * resident address if there is one, then fetches city zones and passes them with the user to
 * CityZoneListConsumer. Kind 1 runs resetState and closes the screen, kind 2 only runs resetState,
 * and any other kind first forgets the loaded address.
 */
package presenter

import android.view.View

import consumer.CityZoneListConsumer

import gov.alvavo.card.activity.base.createErrorHandler

import gov.alvavo.card.api.entity.my.User

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import logging.AppLog

import app.formdata.AddressData

import settings.ThrowableConsumer

class EditAddressConsumer(private val presenter: EditAddressInfoPresenter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                ((value as? model.UserDataHolder)?.user ?: value)?.let {
                    with(presenter.activity) {
                        AppLog.tree.debug("User changed")
                        val form = binding.addressForm
                        // Cleared before the new user is applied so nothing entered for the
                        // previous user remains.
                        form.streetInput.text?.clear()
                        form.doorplateInput.text?.clear()
                        form.noteInput.text?.clear()
                        cityZoneDataPicker.updateSelection(null)
                        townshipZoneDataPicker.setItems(null, null)
                        villageZoneDataPicker.setItems(null, null)
                    }
                    with(presenter) {
                        citizen = (it as User).citizen
                        if (it.structuredResidentAddress != null) {
                            val structuredResidentAddress = it.structuredResidentAddress
                            activity.binding.residentAddressLayout.visibility = View.VISIBLE
                            val addressData = AddressData()
                            // The city is fixed; the district has that city prefix stripped in
                            // both written forms, and the street joins neighbor and
                            // street-doorplate text.
                            addressData.city = "臺北市"
                            addressData.village = structuredResidentAddress.village
                            addressData.district = structuredResidentAddress.district
                                .replace("臺北市", "", false)
                                .replace("台北市", "", false)
                            addressData.street =
                                "${structuredResidentAddress.neighbor}${structuredResidentAddress.streetDoorplate}"
                            addressData.usageType = 1
                            // Keeps the id of the address being edited, if any.
                            initialAddress?.let { initial ->
                                addressData.id = initial.id
                            }
                            editedAddress = addressData
                        }
                        val single = repository.fetchCityZones("").observeOn(AndroidSchedulers.mainThread())
                        val errorHandler = createErrorHandler(activity)
                        val observer = single.subscribe(
                            CityZoneListConsumer(this, 27, it),
                            ThrowableConsumer(errorHandler, 11)
                        )
                        // Added to the presenter's disposables, which onDestroy disposes.
                        lifecycleHelper.add(observer)
                    }
                }
            }
            1 -> {
                EditAddressInfoPresenter.resetState(presenter)
                presenter.activity.finish()
            }
            2 -> {
                EditAddressInfoPresenter.resetState(presenter)
            }
            else -> {
                with(presenter) {
                    // Clearing these first makes later city-zone responses treat the screen as a
                    // new address.
                    hasAddressData = false
                    initialAddress = null
                    EditAddressInfoPresenter.resetState(this)
                    activity.finish()
                }
            }
        }
    }

}
