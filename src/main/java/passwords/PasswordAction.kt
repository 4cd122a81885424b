/*
 * A result callback that ignores its value, hides the forgot-password screen's loading indicator
 * and closes that screen.
 */
package passwords

import app.bill.ActivityStateObserver
import gov.alvavo.card.activity.fp.ForgetPasswordActivity

class PasswordAction(val kind: Int, val presenter: ActivityStateObserver) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.activity as ForgetPasswordActivity
        activity.hideLoading()
        activity.finish()
    }
}
