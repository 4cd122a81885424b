package app.dispatch7

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity

/**
 * Shows a message when a required zone is not picked yet: branch 0 checks the city only,
 * any other branch checks the city and then the township.
 */
class ZoneSelectionValidator(
    val activity: ApplyLibraryCardActivity,
    val branch: Int
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            0 -> {
                // Nothing is shown when a city is picked. Both branches use the same title.
                if (activity.cityZoneDataPicker.selectedItem == null) {
                    val title = activity.getString(2131953563)
                    val message = activity.getString(2131953164)
                    activity.showMessage(title, message)
                }
            }
            else -> {
                // The city is checked first, so at most one message appears, and the township
                // message only when a city is already picked.
                if (activity.cityZoneDataPicker.selectedItem == null) {
                    val title = activity.getString(2131953563)
                    val message = activity.getString(2131953164)
                    activity.showMessage(title, message)
                } else if (activity.townshipZoneDataPicker.selectedItem == null) {
                    val title = activity.getString(2131953563)
                    val message = activity.getString(2131953166)
                    activity.showMessage(title, message)
                }
            }
        }
    }
}
