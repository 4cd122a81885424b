package app.callback

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import app.action.Hosts
import app.ticket.widget.InputFieldView
import com.twca.mid.core.ResultHolder
import gov.alvavo.card.fragment.HomepageFragment
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Result callback by kind: MID unlock/SDK results (report), permission results, a picked date, a
 * request's success.
 */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any? = null) :
    Consumer<Any?>, ActivityResultCallback<Map<String, Boolean>>, DatePickerDialog.OnDateSetListener {
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target, extra)

    /** An SDK step's result code: stored in the waiting holder (5), or passed on to the SDK's own callback (6). */
    @Suppress("UNCHECKED_CAST")
    fun report(code: Any?) {
        val t = target ?: return
        when (kind) {
            5 -> (t as ResultHolder<Any?>).value = code
            6 -> (runCatching { t.javaClass.getField("callback").get(t) }.getOrNull() as? MultiCallback)?.report(code)
        }
    }

    override fun accept(t: Any?) = Hosts.hideLoading(target)

    /** Location permissions (HomepageFragment): fine or coarse granted → locate, else the range check gets no position. */
    override fun onActivityResult(result: Map<String, Boolean>) {
        val f = target as? HomepageFragment ?: return
        if (result.values.any { it }) f.requestLocation(f.pendingLocationRequestCode)
        else f.presenter.isInRange(f.pendingLocationRequestCode, 0.0, 0.0)
    }

    fun onPermission(granted: Boolean) {}

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(GregorianCalendar(year, month, day).time)
        ((target as InputFieldView).binding.clickField as TextView).text = date
    }
    constructor(kind: Int, target: Any?) : this(kind, target, null)
}
