/*
 * Kind subclass that also serves as a date-set listener and a task continuation; extra and more
 * hold the date item, the text field or the task that these callbacks use.
 */
package app.dispatch3

import android.widget.TextView
import app.common.ui.DateItem2
import app.kinds.Kind
import app.ui.picker.DateSetListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Kind date-picker listener: the picked date goes into the captured date item and text field. */
class DatePickerHandler(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more),
    DateSetListener, Continuation<Any?, Task<Any?>> {
    /**
     * Each callback skips a target of the wrong type, so a missing date item or text field is
     * simply not updated.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        (extra as? DateItem2)?.let { it.year = year; it.month = month; it.day = dayOfMonth }
        (more as? TextView)?.text = String.format("%04d/%02d/%02d", year, month + 1, dayOfMonth)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> = (more as? Task<Any?>) ?: task
    override fun call(value: Any?): Any? = forward(value)
}
