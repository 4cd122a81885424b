package listener

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.user.DeactivateAccountCheckActivity
import gov.alvavo.card.mvp.presenter.user.DeactivateAccountPresenter

/** Positive button of the deactivation confirmation: goes on to the check screen. */
class DeactivateAccountClickListener(private val presenter: DeactivateAccountPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = presenter.view.getLifecycleOwner() as? Activity ?: return
        activity.startActivity(Intent(activity, DeactivateAccountCheckActivity::class.java))
        activity.overridePendingTransition(2130772031, 2130772032)
    }
}
