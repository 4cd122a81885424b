/*
 * Stores System.currentTimeMillis() as checkUpdateDate in the presenter's preferences; apply()
 * writes asynchronously.
 */
package gov.alvavo.card.mvp.presenter

class CheckVersionDateSaver2(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.preferences
                .edit()
                .putLong("checkUpdateDate", System.currentTimeMillis())
                .apply()
    }
}
