package contract

import ui.BaseView

/** The points screen as its presenter and year-pick handler drive it (loading, dialogs). */
interface PointInfoView : BaseView, app.listeners.HostView {
    /** A picked year's points: its total and its history; changed when another year was picked meanwhile. */
    fun showHealthPoint(pointData: gov.alvavo.card.api.entity.HealthPointData, changed: Boolean)
}
