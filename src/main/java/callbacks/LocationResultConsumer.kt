/*
 * Builds the check-in request from the presenter's user, store, party size and time plus the
 * device location, then sends it.
 */
package callbacks

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter
import java.util.GregorianCalendar

/** The last known location arrived: the check-in is sent with it. */
class LocationResultConsumer(
    val presenter: EpidemicPreventionCheckInPresenter,
    val user: User,
    val storeNumber: String,
    val withPeopleNumber: Int,
    val currentTime: GregorianCalendar
) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        // A null location, which the last-known-location lookup can return, sends 0.0 for both
        // coordinates.
        val data = presenter.buildRequestData(user, storeNumber, withPeopleNumber, currentTime, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
        presenter.sendCheckIn(data, true)
    }
}
