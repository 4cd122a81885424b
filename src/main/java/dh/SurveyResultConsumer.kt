package dh

import android.content.DialogInterface
import gov.alvavo.card.mvp.presenter.galnovik.SatisfactionSurveyPresenter

/** The survey result dialog's button: after a sent survey (0) the screen closes; after a failure the dialog only closes. */
class SurveyResultConsumer(val presenter: SatisfactionSurveyPresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 0) presenter.view.finish()
    }
}
