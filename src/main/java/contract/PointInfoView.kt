package contract

import ui.BaseView

/** The points screen as its presenter and year-pick handler drive it (loading, dialogs). */
interface PointInfoView : BaseView, app.listeners.HostView
