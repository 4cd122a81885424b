/*
 * On a view selection, takes focus away from the search field and saves its current text as a
 * query.
 */
package app.listeners

import android.view.View
import app.agreement.SearchHistoryPresenter
import app.widget.ViewSelectionListener
import gov.alvavo.card.view.text.DataRightBtnInputLayout

class SearchSubmitListener(
    val viewModel: SearchHistoryPresenter,
    val inputLayout: DataRightBtnInputLayout,
    val activity: SearchActivity,
    val kind: Int
) : ViewSelectionListener {
    override fun onViewSelected(result: View) {
        inputLayout.editText.clearFocus()
        // The text is saved as it is, so an empty field saves an empty string.
        viewModel.saveQuery(inputLayout.editText.text.toString())
    }
}
