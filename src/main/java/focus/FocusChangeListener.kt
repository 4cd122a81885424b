package focus

import android.view.View
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity

/** Focus on the search field brings back the search history. */
class FocusChangeListener(val kind: Int, val activity: SelectGalnoVikCaseActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) activity.updateOftenUseView()
    }
}
