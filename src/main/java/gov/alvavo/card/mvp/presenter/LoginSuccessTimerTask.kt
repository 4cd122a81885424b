/*
 * When run, launches a job through the presenter's scopeLauncher with errors ignored; does nothing
 * while scopeLauncher is null.
 */
package gov.alvavo.card.mvp.presenter

import android.annotation.SuppressLint

import java.util.TimerTask

@SuppressLint("CheckResult")
class LoginSuccessTimerTask(private val presenter: MainPresenter) : TimerTask() {
    override fun run() {
        presenter.scopeLauncher?.launch(onError = IgnoreRunError)
    }
}
