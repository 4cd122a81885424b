package vg

import app.listeners.HostView
import ui.BaseView

/** Screen side of the basic account's password step, as BasicAccountSettingPwdPresenter drives it. */
interface AccountSettingPwdView : BaseView, HostView
