package kf

import android.view.View
import gov.alvavo.card.activity.EpidemicPreventionRecordsActivity

class EpidemicToolbarClickListener(val activity: EpidemicPreventionRecordsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            // The GPS comparison asks for the user's consent to the GPS analysis first.
            2 -> activity.startActivity(android.content.Intent(activity, gov.alvavo.card.activity.user.EPGPSAgreementActivity::class.java))
            else -> Unit
        }
    }
}
