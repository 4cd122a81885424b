package app.galnovik.view

import android.view.View
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment

/** Kind 0 opens the case search; kind 1 clears the search and lists all cases again. */
class CaseClickListener(val fragment: GalnoVikCaseListFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.openSearch() else fragment.clearSearch()
    }
}
