package contract

import gov.alvavo.card.api.entity.platform.PlatformApplyData
import ui.BaseView

/** Screen side of the service-platform applications, as ServicePlatformPresenter drives it. */
interface ServicePlatformView : BaseView {
    fun showPendingApplies(applies: List<PlatformApplyData>)
    fun showFinishedApplies(applies: List<PlatformApplyData>)
}
