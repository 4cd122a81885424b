package picker

import android.app.TimePickerDialog
import android.view.View
import databinding.SelectTimePeriodBinding
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import kotlin.jvm.internal.Ref

/** Opens a time picker at the chosen time; the picked time is kept and shown as HH:mm. */
class TimePickerClickListener(
    val activity: SelectTimePeriodActivity,
    val hour: Ref.IntRef,
    val minute: Ref.IntRef,
    val binding: SelectTimePeriodBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        TimePickerDialog(activity, { _, h, m ->
            hour.element = h
            minute.element = m
            binding.time.text = String.format("%02d:%02d", h, m)
        }, hour.element, minute.element, true).show()
    }
}
