/*
 * Dialog button of the ID card edit screen. It dismisses the dialog and finishes the view; kind 1
 * first sets RESULT_OK when the view is an Activity.
 */
package idcard

import android.app.Activity
import android.content.DialogInterface
import gov.alvavo.card.mvp.presenter.upgrade.IdCardUpgradeDataEditPresenter

class IdCardEditDialogAction(private val presenter: IdCardUpgradeDataEditPresenter, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // The result must be set before finish so the caller receives it.
        if (kind == 1) (presenter.view as? Activity)?.setResult(Activity.RESULT_OK)
        presenter.view.finish()
    }
}
