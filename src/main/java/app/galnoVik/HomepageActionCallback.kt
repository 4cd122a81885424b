/*
 * Defers a homepage action to be run later as a `() -> Unit`. `actionId` 0 asks the user to
 * confirm with the presenter's `label` as the message, and every other id reloads the presenter's
 * data.
 */
package app.galnoVik

import app.dispatch6.HomepageDialogListener
import app.listeners.DialogConfig
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity

class HomepageActionCallback(
    private val activity: GalnoVikHomepageActivity,
    private val actionId: Int,
) : Function0<Unit> {

    private fun perform_action() {
        when (actionId) {
            0 -> {
                val presenter = activity.presenter
                val message = presenter.label
                val host = presenter.activity
                // The dialog has no title. Its two buttons report back to the presenter as
                // HomepageDialogListener tags 0 and 1, and the button texts and trailing numbers
                // are passed through unchanged.
                host.showDialog(DialogConfig(
                    null,
                    message,
                    0,
                    host.getString(2131951695),
                    host.getString(2131952048),
                    HomepageDialogListener(presenter, 0),
                    HomepageDialogListener(presenter, 1),
                    0,
                    false,
                    901
                ))
            }
            else -> {
                activity.presenter.loadData()
            }
        }
    }

    override fun invoke() {
        // Delegates to `perform_action` so the branch choice stays in one place.
        perform_action()
    }
}
