/*
 * Carries out one dialog button action on the app settings screen, picked by the index given at
 * construction. The pressed button (which) is ignored, so each instance always performs the same
 * action. Depending on the index, it undoes a switch, stores a preference, starts
 * VerifyUserIdActivity for a result under one of the activity's request codes, or logs out.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.mvp.presenter.LogoutDialogConsumer
import schedulers.SchedulerProvider
import rx.SchedulerHelper as RxUtils

class AppSettingDialogClickListener(val activity: AppSettingActivity, val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (index) {
            0 -> AppSettingActivity.logoutAndExit(activity)
            // Indexes 1 and 3 both uncheck the biometric switch. Index 6 and the else branch do
            // the same for the screenshot and pattern switches.
            1 -> activity.viewBinding.biometricSwitch.isChecked = false
            2 -> {
                val intent = Intent(activity, VerifyUserIdActivity::class.java)
                intent.putExtra("useBio", false)
                activity.startActivityForResult(intent, activity.biometricOnRequestCode)
            }
            3 -> activity.viewBinding.biometricSwitch.isChecked = false
            4 -> activity.presenter.preferences.edit().putBoolean("notificationOn", false).apply()
            5 -> activity.prohibitedActionSubject.onNext(false)
            6 -> activity.viewBinding.screenshotSwitch.isChecked = false
            7 -> {
                val presenter = activity.presenter
                presenter.view.showLoading()
                // Loading is shown first, then the logout call is subscribed on the main-thread
                // scheduler. The subscription joins the presenter's compositeDisposable, so
                // clearing that composite also cancels it.
                val single = presenter.repository.logout()
                val observer = RxUtils.applySchedulers(single, single, SchedulerProvider.mainThread())
                    .subscribe(LogoutDialogConsumer(presenter, 0))
                presenter.compositeDisposable.add(observer)
            }
            8 -> {
                val intent = Intent(activity, VerifyUserIdActivity::class.java)
                intent.putExtra("useBio", false)
                activity.startActivityForResult(intent, activity.patternOnRequestCode)
            }
            else -> activity.viewBinding.patternSwitch.isChecked = false
        }


    }
}
