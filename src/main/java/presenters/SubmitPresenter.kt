package presenters

import app.listeners.HostView

class SubmitPresenter(@JvmField val view: HostView)
