/*
 * On any result, ends loading on the bike-card screen, sets RESULT_OK and closes it.
 */
package cardpresenter

import app.bill.ActivityStateObserver
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import android.app.Activity

class BikeCardCallback(val presenter: ActivityStateObserver, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.activity as ApplyBikeCardActivity
        activity.hideLoading()
        // RESULT_OK is set before finish so the opening screen receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
