package app.galnovik.view

import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment

/** Kind 0 opens the case search (the search field's tap); kind 1 clears the search and lists all cases again. */
class CaseClickListener(val fragment: GalnoVikCaseListFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.openSearch() else fragment.clearSearch()
    }
}
