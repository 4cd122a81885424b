package vg

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of the residence-permit photo upload, as ImmigrationCardAuthStep2Presenter drives it. */
interface Step2View : BaseView, HostView {
    fun goNextStep(bundle: Bundle)
}
