package contracts

import android.os.Bundle
import app.listeners.HostView
import gov.alvavo.card.api.entity.card.EasyCardInfo
import ui.BaseView

/** Screen side of the easy card edit, as EditEasyCardPresenter drives it. */
interface EditEasyCardView : BaseView, HostView {
    fun setResultAndFinish(bundle: Bundle)
    fun showEasyCardInfo(easyCardInfo: EasyCardInfo?)
}
