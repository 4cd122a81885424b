/*
 * Keeps a most-recent-first list of at most five search queries, stored as JSON under historyKey
 * and mirrored into the SearchActivity's search adapter. Subclasses react to each newly saved
 * query through onQueryChanged.
 */
package app.agreement


import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import app.formdata.HistoryData
import app.listeners.SearchActivity

abstract class SearchHistoryPresenter(
    val view: RefreshView,
    val prefs: SharedPreferences, val historyKey: String) : BaseActivityPresenter() {

    val history: ArrayList<String>
    val gson: Gson
    var currentQuery: String

    init {
        history = ArrayList()
        gson = Gson()
        currentQuery = ""
    }

    override fun g(owner: LifecycleOwner) {
        // Absent or empty JSON yields an empty history. The view must be a SearchActivity, or the
        // cast below fails.
        val historyData = prefs.getString(historyKey, null)
        val data: Collection<String> =
            if (historyData != null && historyData.isNotEmpty()) {
                (gson.fromJson(historyData, HistoryData::class.java) as HistoryData).history
            } else {
                ArrayList()
            }
        if (data.isNotEmpty()) history.addAll(data)
        (view as SearchActivity).searchAdapter.run {
            items.addAll(history.toList())
            notifyDataSetChanged()
        }
    }

    fun saveQuery(q: String) {
        // Repeating the current query does nothing, and since currentQuery starts as "", an empty
        // first query is skipped too.
        if (currentQuery == q) return
        currentQuery = q
        run {
            // An existing entry is removed and then re-added at the front, so saving "c" to [a, b,
            // c] gives [c, a, b]; a blank query is only removed.
            val index = history.indexOf(q)
            if (index != -1) {
                history.removeAt(index)
            }
            if (!q.isBlank()) {
                history.add(0, q)
                (view as SearchActivity).searchAdapter.addHistoryItem(q)
            }
            // Keep at most five entries.
            if (history.size > 5) {
                history.removeAt(history.lastIndex)
            }
        }
        
        prefs.edit().putString(historyKey, gson.toJson(HistoryData(history)))
            .apply()
        onQueryChanged(q)
    }

    abstract fun onQueryChanged(q: String)

    open fun loadHistory(owner: LifecycleOwner) {
        // onAttach runs before g reads the stored history.
        onAttach(owner)
        g(owner)
    }

    override fun onCreate(owner: LifecycleOwner) = loadHistory(owner)
}
