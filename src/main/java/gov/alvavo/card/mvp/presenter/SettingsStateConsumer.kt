/*
 * Serves two callbacks for the settings presenter. An EventRecord refreshes the four settings
 * switches from stored values. A two-argument result after logout hides loading and removes this
 * app's accounts.
 */
package gov.alvavo.card.mvp.presenter

import app.event.EventRecord
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.CommonResponse

class SettingsStateConsumer(
    val presenter: AppSettingPresenter
) : PairConsumer, ResultConsumer {
    override fun accept(p0: Any?) {
        val b = presenter

        p0 as EventRecord?

        val view = b.activity.binding

        // Missing keys leave notifications on, and graphic login and screenshots off.
        val isEnabled = b.activity.presenter.settingPreferences.getBoolean("notificationOn", true)
        view.notificationSwitch.setChecked(isEnabled)

        val enabled = b.activity.presenter.settingsHelper.isBiometricEnabled()
        view.biometricSwitch.setChecked(enabled)

        val graphicLock = b.activity.presenter.settingPreferences.getBoolean("graphicLoginOpen", false)
        view.graphicLoginSwitch.setChecked(graphicLock)

        // This flag comes from the screenshot manager's own preferences, not from
        // settingPreferences.
        val state = b.activity.screenshotPermissionManager.preferences.getBoolean("screenshot_enabled", false)
        view.screenshotSwitch.setChecked(state)
    }

    override fun accept(p0: Any?, p1: Any?) {

        val b = presenter
        p0 as CommonResponse?
        p1 as Throwable?

        b.activity.hideLoading()

        val packageName = b.appContext.packageName
        val accountType = b.accountType

        // Accounts are removed whether the call gave a response or an error. With a null handler,
        // AccountManager runs each LogoutCallback on the main thread.
        val accounts = b.accountManager.getAccountsByTypeForPackage(accountType, packageName)
        for (account in accounts) {
            b.accountManager.removeAccount(account, LogoutCallback(b, 0), null);
        }

    }
}
