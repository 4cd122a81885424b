/*
 * Callback that takes one value and picks its work by kind. Kind 2 turns device-binding info into
 * a binding status on the activity. Any kind other than 0, 1 and 2 reports a finished logout.
 */
package gov.alvavo.card.mvp.presenter

import app.agreement.TransitionType
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BindingInfo
import gov.alvavo.card.api.entity.my.User

class SettingsActionFunction(
    val presenter: AppSettingPresenter,
    val kind: Int, // 0:barcode 1:userData 2:binding else:logout
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        when(kind) {
            2 -> {
                val b = presenter

                // The device-binding answer has come: "Please wait" closes.
                b.activity.hideLoading()

                p1 as BindingInfo?

                if (p1 != null) {
                    // An id equal to this device's androidId gives DEFAULT, an empty id gives
                    // FALLBACK, and any other id gives ALTERNATE. A null BindingInfo leaves the
                    // status view unchanged.
                    val bindingStatus = when(p1.bindingId) {
                        b.activity.androidId -> TransitionType.DEFAULT
                        else -> if (p1.bindingId.isEmpty()) TransitionType.FALLBACK else TransitionType.ALTERNATE
                    }
                    b.activity.bindStatusView(bindingStatus)
                }
            }

            1 -> {
                (p1 as? model.UserDataHolder)?.user ?: p1 as User?
            }
            0 -> {
                p1 as String?
            }

            else -> {
                // Void has no public constructor, so only null is expected here; any other value
                // would throw ClassCastException.
                p1 as Void?

                val status = TransitionType.DEFAULT

                val b2 = presenter.activity
                b2.bindStatusView(status)
                b2.showDialog(b2.getString(R.string.logout_success), b2.getString(R.string.app_name), R.drawable.ic_logo_feedback, null)
            }
        }
    }
}
