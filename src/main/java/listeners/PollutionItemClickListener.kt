package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import app.allatia.PollutionData
import gov.alvavo.card.activity.service.ht.SelectPollutionItemActivity

/** Confirms the checked pollution items: they go back to the caller under "selectedData". */
class PollutionItemClickListener(val activity: SelectPollutionItemActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val checked = ArrayList(activity.pollutionItems().filter { it.checked })
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedData", PollutionData(checked)))
        activity.finish()
    }
}
