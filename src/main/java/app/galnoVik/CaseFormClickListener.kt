/*
 * Routes taps on the case-creation screen to one action each, chosen by `setting`. Settings 0–7
 * cover the photo capture and pick, the leave-confirmation dialog, back navigation, location, the
 * date picker and the two submit modes. Any other value shows a non-cancelable success dialog.
 */
package app.galnoVik

import android.view.View

import app.common.ui.RegisterActivityDialogListener
import app.dialog.MessageDialogBuilder
import app.listeners.DialogConfig
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity

class CaseFormClickListener(private val activity: CreateGalnoVikCaseActivity, private val setting: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (setting) {
            0 -> activity.presenter.takePhoto()
            1 -> activity.presenter.pickPhoto()
            // The positive button goes to DialogClickListener tag 2 and the negative to
            // RegisterActivityDialogListener tag 14; the remaining numeric arguments pass through
            // unchanged.
            2 -> activity.showDialog(DialogConfig(
                activity.getString(R.string.dialog_cancel_create_title),
                activity.getString(R.string.dialog_message_back),
                0,
                activity.getString(R.string.ok),
                activity.getString(R.string.cancel),
                DialogClickListener(activity, 2),
                RegisterActivityDialogListener(14),
                0,
                false,
                0x384
            ))

            3 -> activity.onBackPressed()
            4 -> activity.presenter.requestLocation()
            5 -> {
                val datePickerDialog = activity.datePickerDialog
                // `!!` requires the activity to have created `datePickerDialog` first; a null
                // `dialog` counts as not showing.
                val isShowing = datePickerDialog!!.dialog?.isShowing == true

                // Showing an already added DialogFragment again throws IllegalStateException, so
                // double taps are ignored while it is open or still attached.
                if (!isShowing && !activity.datePickerDialog!!.isAdded) {
                    activity.datePickerDialog!!.show(activity.supportFragmentManager, "tag")
                }
            }

            6 -> activity.submitCase(false)
            // Settings 6 and 7 differ only in the flag passed to `submitCase`.
            7 -> activity.submitCase(true)
            else -> {
                val message = MessageDialogBuilder(activity, 2131558970)
                message.setTitleResId(R.string.dialog_title_recover_success)
                message.cancelable = false
                message.setIcon(-2)
                message.setSecondaryButton(activity.getString(R.string.ok), RegisterActivityDialogListener(11))
                // The dialog is stored in `activity.dialog` before `show()`, so the activity holds
                // a reference to close it later.
                message.createDialog().also { activity.dialog = it }.show()
            }
        }
    }
}
