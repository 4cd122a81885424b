/*
 * Confirms a dialog on the easy-card edit screen: for every action code the click is forwarded to
 * the presenter's onDialogConfirm, and neither the dialog nor the pressed button index is
 * consulted.
 */
package app.dispatch7

import android.content.DialogInterface

import gov.alvavo.card.activity.card.EditEasyCardActivity

class EditEasyCardDialogListener(@JvmField val activity: EditEasyCardActivity, @JvmField val action: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(this.action) {
            0 -> {
                val presenter = this.activity.presenter
                presenter.onDialogConfirm()
            }
            else -> {
                val presenter = this.activity.presenter
                presenter.onDialogConfirm()
            }
        }
    }
}
