package vg

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.listeners.HostView
import ui.BaseView

/** The upgrade route's ID-card photo step, as IdCardUpgradeStep2Presenter and its screen meet. */
interface IdCardUpgradeStep2Contract {
    interface View : BaseView, HostView {
        fun showResult(bundle: Bundle)
        fun defaultErrorHandle(): (Throwable) -> Unit = gov.alvavo.card.activity.base.defaultErrorHandle(this)
    }

    interface Presenter {
        fun updateIdCardPhoto()
        fun onViewCreated(owner: LifecycleOwner)
    }
}
