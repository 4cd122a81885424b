package gov.alvavo.card.mvp.presenter

/** The update dialog's callback (both kinds): stores when the user was last asked, as checkUpdateDate. */
class UpdateDialogListener(private val presenter: PayPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        presenter.prefs.edit().putLong("checkUpdateDate", System.currentTimeMillis()).apply()
    }
}
