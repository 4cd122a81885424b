/*
 * Dismisses the dialog on any button; type 0 also finishes the task's host, and other types leave
 * it open.
 */
package app.dispatch6

import android.content.DialogInterface
import app.bill.ActivityTask

class SurveyDialogListener(private val task: ActivityTask, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (type == 0) task.host.finish()
    }
}
