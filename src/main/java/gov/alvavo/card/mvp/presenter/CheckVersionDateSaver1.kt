/*
 * Saves the current time in milliseconds as checkUpdateDate in the presenter's preferences.
 */
package gov.alvavo.card.mvp.presenter

class CheckVersionDateSaver1(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.preferences
                .edit()
                .putLong("checkUpdateDate", System.currentTimeMillis()).apply()
    }
}
