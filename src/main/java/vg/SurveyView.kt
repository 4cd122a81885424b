package vg

import android.content.DialogInterface
import android.os.Bundle
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import ui.BaseView

/** Screen side of a case's satisfaction survey, as SatisfactionSurveyPresenter drives it. */
interface SurveyView : BaseView {
    val arguments: Bundle?
    fun onDetailsLoaded(details: MyCaseDetails)
    fun showSuccessDialog(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener?)
}
