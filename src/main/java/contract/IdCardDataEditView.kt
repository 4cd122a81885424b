package contract

import gov.alvavo.card.api.entity.OCRIdentifyData
import app.listeners.HostView
import ui.BaseView

/** Screen side of the ID-card data review, as IdCardDataEditPresenter drives it. */
interface IdCardDataEditView : BaseView, HostView {
    fun showOcrData(data: OCRIdentifyData)
}
