package galnovik

import android.content.SharedPreferences
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager

/** Case category search: keeps the search keywords in prefs "htHistory", newest first, comma separated. */
class SelectGalnoVikCasePresenter internal constructor(
    private val activity: SelectGalnoVikCaseActivity,
    private val source: SharedPreferences,
    private val liveDataManager: LiveDataManager
) : BasePresenter() {

    private val history: MutableList<String> =
        source.getString("htHistory", "")!!.split(",").filter { it.isNotEmpty() }.toMutableList()

    fun getHistory(): MutableList<String> = history

    fun getSource(): SharedPreferences = source

    fun getActivity(): SelectGalnoVikCaseActivity = activity

    fun saveSearchHistory(key: String) {
        history.remove(key)
        history.add(0, key)
        while (history.size > 10) history.removeAt(history.size - 1)
        source.edit().putString("htHistory", history.joinToString(",")).apply()
    }

    fun search(key: String) = saveSearchHistory(key)
}
