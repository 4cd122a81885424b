package timeperiod

import android.app.Activity
import android.content.Intent
import android.view.View
import app.allatia.TimePeriodData
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import kotlin.jvm.internal.Ref

/** Returns the checked periods with the chosen time under "selectedData". */
class TimePeriodConfirmListener(
    val activity: SelectTimePeriodActivity,
    val hour: Ref.IntRef,
    val minute: Ref.IntRef,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Keeps only the checked items, in adapter order. An empty selection is still returned.
        val checked = ArrayList(activity.adapter.items.filter { it.check })
        // hour and minute are read from the refs at click time, so the picker's latest values are
        // sent.
        val data = TimePeriodData(checked, hour.element, minute.element)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedData", data))
        activity.finish()
    }
}
