/*
 * Dialog button handler that closes the dialog and opens the payment screen. It passes the access
 * token and the presenter's current user as extras.
 */
package dialogcallbacks

import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.mvp.presenter.PayPresenter
import utils.PayTaipeiArgs

class DialogConfirmCallback(val accessToken: String, val kind: Int, val presenter: PayPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = presenter.activity
        val intent = Intent(activity, PayTaipeiActivity::class.java)
        // presenter.user must be set before the click, or the !! throws.
        intent.putExtras(PayTaipeiArgs.createBundle(accessToken, presenter.user!!))
        activity.startActivity(intent)
    }
}
