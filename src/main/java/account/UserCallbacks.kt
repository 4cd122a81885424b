package account

import app.core.UserViewModel
import gov.alvavo.card.api.entity.my.User
import app.bill.ActivityLifecycleTask as UserPresenter

/** Success step after the user's data was sent: reloads the user so the screens show the saved data. */
class UserCallbacks(@JvmField val presenter: UserPresenter, @JvmField val kind: Int, @JvmField val user: User) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        (presenter.source as? UserViewModel)?.refreshUser({}, {})
    }
}
