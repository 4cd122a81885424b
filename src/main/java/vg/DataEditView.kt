package vg

import gov.alvavo.card.api.entity.OCRIdentifyData
import app.listeners.HostView
import ui.BaseView

/** Screen side of the residence-permit data review, as ImmigrationCardDataEditPresenter drives it. */
interface DataEditView : BaseView, HostView {
    fun showOcrData(data: OCRIdentifyData)
}
