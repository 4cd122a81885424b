package contract

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of the ID-card photo upload, as IdCardAuthStep2Presenter drives it. */
interface IdCardAuthStep2View : BaseView, HostView {
    fun openNext(data: Bundle)
}
