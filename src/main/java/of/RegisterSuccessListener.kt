/*
 * A dialog button handler that opens the account login screen and then closes the presenter's
 * current screen.
 */
package of

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.mvp.presenter.BasicAccountSettingPwdPresenter

class RegisterSuccessListener(private val presenter: BasicAccountSettingPwdPresenter, private val pwd: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (presenter.view as? Activity)?.let {
            // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the back stack and
            // removes the screens above it.
            it.startActivity(Intent(it, AccountLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        presenter.view.finish()
    }
}
