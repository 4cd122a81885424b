/*
 * Handles the village-zone response for the address editor. The two-argument accept only hides
 * loading; the one-argument accept fills the village picker and, when an existing address is being
 * edited, binds it with the matching village preselected. For an edited address a non-zero status
 * clears its village before binding; for a new address a non-zero status leaves the picker
 * untouched.
 */
package presenter

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CityZoneData

import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class CityZoneResponseConsumer(private val presenter: EditAddressInfoPresenter) :
    BiConsumer<BasicResponse<List<CityZoneData>>, Throwable>, Consumer<BasicResponse<List<CityZoneData>>> {
    /**
     * Receives the response or the error and hides loading in either case.
     */
    override fun accept(response: BasicResponse<List<CityZoneData>>?, e: Throwable?) {
        presenter.activity.hideLoading()
    }

    override fun accept(data: BasicResponse<List<CityZoneData>>) {
        with(presenter) {
            if (hasAddressData) {
                val addressData = initialAddress!!
                if (data.status == 0) {
                    val zones = data.data!!
                    // The first zone whose name equals the village wins: with zones A, B, B and
                    // village B, the first B is selected and the loop stops.
                    for (i in 0 until zones.size) {
                        val zone = zones[i]
                        // Select the village matching the address being edited
                        if (zone.name == initialAddress?.village) {
                            activity.populateVillageZones(zones, zone)
                            activity.bindAddressData(addressData)
                            return
                        }
                    }
                    // If no village matches, the villages are listed with none selected and the
                    // address is still bound.
                    activity.populateVillageZones(zones, null)
                    activity.bindAddressData(addressData)
                    return
                }
                addressData.village = ""
                activity.bindAddressData(addressData)
            } else if (data.status == 0) {
                activity.populateVillageZones(data.data!!, null)
            }
        }
    }
}
