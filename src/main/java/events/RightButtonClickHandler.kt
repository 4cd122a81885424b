package events

import android.view.View
import app.widget.ViewSelectionListener
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.view.text.DataRightBtnInputLayout

/** The search field's clear button: empties the field and shows the history again. */
class RightButtonClickHandler(val layout: DataRightBtnInputLayout, val kind: Int, val activity: SelectGalnoVikCaseActivity) : ViewSelectionListener {
    override fun onViewSelected(result: View) {
        layout.setText("")
        activity.updateOftenUseView()
    }
}
