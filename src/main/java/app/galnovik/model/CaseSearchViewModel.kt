/*
 * Holds the filter and result state of a case search screen as LiveData and can put it all back to
 * its defaults. Status and type filters start at CountyItem options labelled from string
 * resources. Dates and results start unset.
 */
package app.galnovik.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.BusEvent
import bus.EventBus2
import gov.alvavo.card.R

class CaseSearchViewModel(context: Context) : ViewModel() {
    val defaultStatusOption = CountyItem(
            0,
            "-9999",
            24,
            context.getString(R.string.ht_case_status_all),
            false
    )

    val statusFilter = MutableLiveData<Any>()
    val typeFilter = MutableLiveData<Any>()
    val selectedStartDate = MutableLiveData<Any>()
    val selectedEndDate = MutableLiveData<Any>()
    val searchResults = MutableLiveData<Any>()
    val myCaseItems = MutableLiveData<Any>()
    val defaultTypeOption = CountyItem(
            0,
            "-9999",
            24,
            context.getString(R.string.ht_case_type_all),
            false
    )

    init {
        statusFilter.value = defaultStatusOption
        typeFilter.value = defaultTypeOption
    }

    /**
     * Returns early when everything already matches the defaults, so observers get no updates and
     * no bus event. Otherwise it resets every LiveData and then posts BusEvent(21).
     */
    fun resetFilters() {
        // Nothing to do when every filter already holds its default
        if (statusFilter.value == defaultStatusOption
                && typeFilter.value == defaultTypeOption
                && selectedStartDate.value == null
                && selectedEndDate.value == null
                && ((searchResults.value as Collection<*>?).isNullOrEmpty()
                        && (myCaseItems.value as Collection<*>?).isNullOrEmpty())) {
            return
        }
        statusFilter.value = defaultStatusOption
        typeFilter.value = defaultTypeOption
        selectedStartDate.value = null
        selectedEndDate.value = null
        searchResults.value = ArrayList<Any>()
        myCaseItems.value = ArrayList<Any>()
        EventBus2.post(BusEvent(21))
    }
}
