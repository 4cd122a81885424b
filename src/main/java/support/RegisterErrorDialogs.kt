/*
 * Forwards to AppUtils.showRegisterErrorDialog with the activity and the possibly null error data.
 */
package support

import app.dispatch5.AppUtils
import app.listeners.BaseActivity
import gov.alvavo.card.api.entity.RegisterErrorExtraData

object RegisterErrorDialogs {
    @JvmStatic fun show(activity: BaseActivity, errorData: RegisterErrorExtraData?) = AppUtils.showRegisterErrorDialog(activity, errorData)
}
