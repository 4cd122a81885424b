package kf

import android.view.View
import gov.alvavo.card.activity.EpidemicPreventionRecordsActivity

class EpidemicToolbarClickListener(val activity: EpidemicPreventionRecordsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> Unit
        }
    }
}
