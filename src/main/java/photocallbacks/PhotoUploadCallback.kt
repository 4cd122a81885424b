package photocallbacks

import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter

class PhotoUploadCallback(val kind: Int, val presenter: EditUserInfoPresenter) : () -> Unit {
    override fun invoke() {
        presenter.activity.hideLoading()
        // the new head shot's address, which the profile's avatar shows
        presenter.viewModel5.provideSettingsStore().refresh()
    }
}
