package callback

import com.github.javiersantos.appupdater.enums.AppUpdaterError
import gov.alvavo.card.api.entity.VersionInfo
import gov.alvavo.card.mvp.presenter.MainPresenter
import logging.Logger

/** The main screen's store update check result: the latest version is compared with the installed one. */
class UpdateCallback(val presenter: MainPresenter) : com.github.javiersantos.appupdater.CheckListener.Listener {
    override fun onSuccess(latestVersion: String) {
        presenter.isUpdateAvailable(VersionInfo().also { it.latestVersion = latestVersion })
    }

    override fun onFailed(error: AppUpdaterError) {
        Logger.debug("update check: $error")
    }
}
