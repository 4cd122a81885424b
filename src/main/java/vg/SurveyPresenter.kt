package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** The satisfaction survey's presenter: loads the case and sends the grade. */
interface SurveyPresenter : DefaultLifecycleObserver {
    fun onEnterBtnClick(grade: Int, code: String, otherDescription: String)
}
