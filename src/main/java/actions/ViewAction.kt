/*
 * On error, passes the throwable to the user data's default error handler, shown on the edit
 * screen.
 */
package actions

import gov.alvavo.card.activity.user.EditUserInfoActivity

class ViewAction(val kind: Int, val view: Any?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val activity = view as EditUserInfoActivity
        activity.presenter.userData.defaultErrorHandle(activity)(error)
    }
}
