/*
 * Holds a records value; k posts it, so any thread may call k.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RecordsViewModel : ViewModel() {
    val records = MutableLiveData<Any?>()
    fun k(value: Any?) { records.postValue(value) }
}
