/*
 * Stores the time picked in a dialog into two shared IntRef holders and shows it in the input
 * field as zero-padded "HH:mm". For example, hour 9 and minute 5 are written as "09:05".
 */
package app.galnoVik

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.binding.InputRecyclerBinding
import kotlin.jvm.internal.Ref.IntRef

class TimeSetListener : TimePickerDialog.OnTimeSetListener {

    private val hourRef: IntRef
    private val minuteRef: IntRef
    private val binding: InputRecyclerBinding

    constructor(hourRef: IntRef, minuteRef: IntRef, binding: InputRecyclerBinding) {
        this.hourRef = hourRef
        this.minuteRef = minuteRef
        this.binding = binding
    }

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // Because the IntRef objects are shared with whoever created this listener, that code sees
        // the new hour and minute after the dialog closes.
        hourRef.element = hour
        minuteRef.element = minute
        binding.inputField.setText(
            String.format(
                "%02d:%02d",
                hourRef.element,
                minuteRef.element
            )
        )
    }

}
