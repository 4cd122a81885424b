package cardpresenter

import app.bill.ActivityStateObserver
import gov.alvavo.card.activity.card.ApplyBikeCardActivity

class BikeCardCallback(val presenter: ActivityStateObserver, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.activity as ApplyBikeCardActivity
        activity.hideLoading()
        activity.setResult(-1)
        activity.finish()
    }
}
