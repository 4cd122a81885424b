/*
 * A no-argument action for the case search field. Type 0 focuses the field and wipes the search
 * history, both the in-memory list and the "htHistory" preference, then refreshes the often-used
 * view. Any other type searches every petition item across the adapter's groups for the typed
 * keyword, switches between the history, result and empty layouts, and refills the query adapter.
 * An empty keyword brings back the history view instead.
 */
package app.galnoVik

import android.text.TextUtils
import android.view.View
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.view.text.DataRightBtnInputLayout

class CaseSearchAction : () -> Unit {

    private val type: Int
    private val layout: DataRightBtnInputLayout
    private val activity: SelectGalnoVikCaseActivity

    constructor(layout: DataRightBtnInputLayout, activity: SelectGalnoVikCaseActivity, type: Int) {
        this.type = type
        this.layout = layout
        this.activity = activity
    }

    override fun invoke() {
        val b = activity
        val l = layout
        when (type) {
            0 -> {
                l.editText.requestFocus()
                val p = b.presenter
                val history = p.getHistory()
                // 如果有歷史就刪除
                if (history.size > 0) {
                    history.clear()
                    (p.source as android.content.SharedPreferences).edit().putString("htHistory", "").apply()
                    (p.activity as SelectGalnoVikCaseActivity).updateOftenUseView()
                }
            }
            else -> {
                val key = l.editText.text.toString()
                if (!TextUtils.isEmpty(key)) {
                    l.editText.clearFocus()
                    // The keyword is saved before filtering, so searches that find nothing are
                    // still kept in history.
                    b.presenter.saveSearchHistory(key)
                    b.searchBinding.historyLayout.visibility = View.GONE
                    b.searchBinding.resultLayout.visibility = View.VISIBLE

                    // Matches the keyword against both Chinese and English names of the listed case types, ignoring case
                    val filterList = b.htSelectTypeAdapter.groups.flatMap { it.petitionList }.filter { item ->
                        item.parentCategoryName.contains(key, true) ||
                                item.parentCategoryNameUS.contains(key, true) ||
                                item.categoryName.contains(key, true) ||
                                item.categoryNameUS.contains(key, true)
                    }


                    // 如果找不到
                    if (filterList.isEmpty()) {
                        b.searchBinding.resultLayout.visibility = View.GONE
                        b.searchBinding.emptyLayout.visibility = View.VISIBLE
                    } else { // 找到
                        b.searchBinding.resultLayout.visibility = View.VISIBLE
                        b.searchBinding.emptyLayout.visibility = View.GONE
                    }

                    val adapter = b.htQueryCaseAdapter
                    // The adapter's own list is changed in place and then fully redrawn, so any
                    // other holder of that list sees the new results.
                    adapter.items.clear()
                    adapter.items.addAll(filterList)
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty keyword shows history again and hides both result panes; the
                    // previous results stay in the adapter but are not visible.
                    l.editText.clearFocus()
                    b.searchBinding.historyLayout.visibility = View.VISIBLE
                    b.searchBinding.resultLayout.visibility = View.GONE
                    b.searchBinding.emptyLayout.visibility = View.GONE
                }
            }
        }
    }
}
