/*
 * Checks the address pickers and shows a message when a choice is missing. Mode 0 checks only the
 * city picker. Any other mode checks the city first and the township only when a city is chosen,
 * so each call shows at most one message.
 */
package app.ui

import gov.alvavo.card.activity.user.EditAddressInfoActivity

class CityZonePickerValidator(@JvmField val activity: EditAddressInfoActivity, @JvmField val mode: Int) : () -> Unit {
    override fun invoke() {
        val host = activity
        when (mode) {
            0 -> {
                val cityZoneDataPicker = host.cityZoneDataPicker
                // A null selectedItem means nothing is picked; both missing cases use the same
                // title string, with a different body for city and for township.
                if (cityZoneDataPicker.selectedItem == null) {
                    host.showMessage(
                        host.getString(2131953563),
                        host.getString(2131953164)
                    )
                }
            }
            else -> {
                val cityZoneDataPicker = host.cityZoneDataPicker
                if (cityZoneDataPicker.selectedItem == null) {
                    host.showMessage(
                        host.getString(2131953563),
                        host.getString(2131953164)
                    )
                } else {
                    val townshipZoneDataPicker = host.townshipZoneDataPicker
                    // This check is reached only after a city is picked, so a missing city is
                    // always reported before a missing township.
                    if (townshipZoneDataPicker.selectedItem == null) {
                        host.showMessage(
                            host.getString(2131953563),
                            host.getString(2131953166)
                        )
                    }
                }
            }
        }

    }



}
