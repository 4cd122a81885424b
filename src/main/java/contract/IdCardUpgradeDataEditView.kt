package contract

import gov.alvavo.card.api.entity.OCRIdentifyData
import app.listeners.HostView
import ui.BaseView

/** Screen side of the upgrade route's ID-card data review, as IdCardUpgradeDataEditPresenter drives it. */
interface IdCardUpgradeDataEditView : BaseView, HostView {
    fun showOcrData(data: OCRIdentifyData)
}
