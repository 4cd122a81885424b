package selection

import app.binding.SatisfactionSurveyBinding
import app.dialog.PickData
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.api.entity.galnovik.OptionData

/** A selection dialog's choice; kind 11: the survey's low-rating reason, kept on the screen and shown in optionsView. */
class OptionSelectedListener(val target: Any, val kind: Int, val binding: Any) : (PickData?) -> Unit {
    override fun invoke(pick: PickData?) {
        val activity = target as SatisfactionSurveyActivity
        activity.selectedOption = pick?.data as OptionData?
        (binding as SatisfactionSurveyBinding).optionsView.text = pick?.title
    }
}
