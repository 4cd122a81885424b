/*
 * Handles app-version results, home shortcut commands and a reset, chosen by action code. Action 0
 * compares the server's Android upgrade code with the one bundled in resources. It then either
 * hands the version to the presenter or offers an update at most roughly once a day. Action 1 maps
 * a command string to the pass or coupon screen, and any other code resets biometric state and the
 * pager.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Intent
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.api.entity.VersionInfo
import logging.LogTree

/**
 * The two-argument accept ignores action and always hides loading.
 */
class MainPresenterUpdateHandler(val presenter: PayPresenter, val action: Int) : ResultConsumer, PairConsumer {

    override fun accept(t: Any?) {
        when(action) {
            0 -> {
                val info = t as VersionInfo
                info.version
                val upgradeCode = info.upgradeCode
                info.availableVersion

                // A missing upgradeCode skips the whole check.
                if (upgradeCode != null) {
                    try {
                        // A code that does not parse as an integer ends the check silently through
                        // the catch below. For example, remote 12 with installed 12 goes to
                        // handleUpdate, while remote 13 with installed 12 falls through to the
                        // dialog check.
                        val remoteUpgradeVersion = Integer.parseInt(upgradeCode.android)
                        val installedVersion = Integer.parseInt(presenter.appContext.getString(R.string.common_androidUpgradeCode))
                        LogTree.i()

                        if (remoteUpgradeVersion <= installedVersion) {
                            presenter.handleUpdate(info)
                            return
                        }
                    } catch (e: Exception) {
                        return
                    }

                    var localCheckUpdateDate = 0L
                    // A missing key yields 0, and a read that throws also leaves 0, which counts
                    // as never having asked.
                    try {
                        localCheckUpdateDate = presenter.prefs.getLong("checkUpdateDate", 0L)
                    } catch (e: Exception) {
                    }

                    // If the user has never been asked, the update dialog is shown with listener
                    // 0; later prompts use listener 1.
                    if (localCheckUpdateDate == 0L) {
                        presenter.activity.showUpdateDialog(UpdateDialogListener(presenter, 0))
                    } else {
                        // Ask again only when the last check is more than a day old
                        val currentDate = System.currentTimeMillis()
                        // Integer division truncates. A check 30 hours ago gives 108000000 ms,
                        // then 108000 s, then 30 hours, which shows the dialog. A gap of 24 h 59
                        // min gives 24, which does not, so the first repeat comes after 25 full
                        // hours. A stored time in the future gives a negative value and no dialog.
                        val distanceInHour = ((currentDate - localCheckUpdateDate) / 1000) / 60 / 60
                        if (distanceInHour > 24) {
                            presenter.activity.showUpdateDialog(UpdateDialogListener(presenter, 1))
                        }
                    }
                }
            }
            1 -> {
                // Loading is shown before the command is matched, so a null or unknown command
                // shows loading and starts nothing.
                val command = t as String?
                presenter.activity.showLoading()
                // All three pass commands open TaipeiPassActivity and differ only in the tab
                // extra.
                when (command) {
                    "scanQRCode" -> presenter.activity.startActivity(Intent(presenter.activity, TaipeiPassActivity::class.java).apply {
                        putExtra("tab", "scan")
                    })
                    "showCoupon" -> {
                        LogTree.i()
                        presenter.activity.startActivity(Intent(presenter.activity, MyCouponWalletActivity::class.java))
                    }
                    "showQRCode" -> presenter.activity.startActivity(Intent(presenter.activity, TaipeiPassActivity::class.java).apply {
                        putExtra("tab", "qrcode")
                    })
                    "showSwipeCard" -> presenter.activity.startActivity(Intent(presenter.activity, TaipeiPassActivity::class.java).apply {
                        putExtra("tab", "swipe")
                    })
                }
            }
            else -> {
                LogTree.i()
                // A null helper skips its reset, but the pager is reset either way.
                presenter.biometricHelper?.reset()
                presenter.activity.resetPager()
            }
        }

    }

    override fun accept(t: Any?, u: Any?) {
        presenter.activity.hideLoading()
    }

}
