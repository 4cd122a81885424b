/*
 * Dismisses the dialog on any button; only kind 2 also finishes the activity, while other kinds
 * leave it open.
 */
package app.galnoVik

import android.content.DialogInterface
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity

class DialogClickListener(private val activity: CreateGalnoVikCaseActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 2) activity.finish()
    }
}
