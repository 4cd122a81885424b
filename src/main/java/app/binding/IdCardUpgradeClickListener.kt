/*
 * Handles clicks on the front-of-ID-card upgrade screen, choosing the behaviour from the selector
 * given at construction. Selector 0 only opens a cancel-confirmation dialog. Any other value logs
 * an analytics event and moves on to the back-of-card step. For that step it fills a Bundle with
 * the access token, phone number, count and a flashOn flag taken from uploadPending, then starts
 * IdCardUpgradeStep2Activity for a result with request code 10.
 */
package app.binding

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import app.log.Logger2
import logging.LoggerHolder

class IdCardUpgradeClickListener(val activity: IdCardUpgradeActivity, val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (selector) {
            0 -> {
                val title = activity.getString(R.string.cancel_process)
                // Selector 0 leaves the screen open; what happens next is up to the two dialog
                // listeners passed here.
                activity.showErrorDialog(title, "", R.drawable.warning_icon, IdFrontCancelListener(activity, 1), RegisterActivityDialogListener(9))
            }
            else -> {
                activity.analytics.log("upgrade_OCRcheckPICFront_next", null)
                val lifecycleObserver = activity.lifecycleObserver
                val bundle = Bundle()
                val upgradeActivity = lifecycleObserver.activity as IdCardUpgradeActivity
                val intent = upgradeActivity.intent
                // The token is read first from the launching intent; missing extras give null and
                // a missing key gives "".
                val accessToken = intent?.extras?.getString("accessToken", "")
                // Null and empty are both treated as no token, so the else branch falls back to
                // userData.token.
                if (accessToken != null && accessToken.length != 0) {
                    bundle.putString("accessToken", accessToken)
                    val logger = LoggerHolder.logger
                    // Logger2.log is called with an empty array, so it is given no values.
                    Logger2.log(*arrayOfNulls(0))
                } else {
                    val logger = LoggerHolder.logger
                    val userData = lifecycleObserver.userData
                    Logger2.log(*arrayOfNulls<Any>(0))
                    bundle.putString("accessToken", userData.token)
                }

                val currentIntent = upgradeActivity.intent
                if (currentIntent != null) {
                    val extras = currentIntent.extras
                    if (extras != null) {
                        // phoneNo and count are copied only when the launching intent has extras,
                        // defaulting to "" and 0 for missing keys.
                        bundle.putString("phoneNo", extras.getString("phoneNo", ""))
                        bundle.putInt("count", extras.getInt("count", 0))
                    }
                }

                val nextIntent = Intent(upgradeActivity, IdCardUpgradeStep2Activity::class.java)
                // flashOn is set from uploadPending.
                bundle.putBoolean("flashOn", upgradeActivity.uploadPending)
                nextIntent.putExtras(bundle)
                // Request code 10 is what identifies this step's result when it comes back to the
                // upgrade activity.
                upgradeActivity.startActivityForResult(nextIntent, 10)
                upgradeActivity.overridePendingTransition(2130772031, 2130772032)
            }
        }
    }
}
