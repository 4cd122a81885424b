/*
 * Holds an items value; k posts it, so any thread may call k.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ItemsViewModel : ViewModel() {
    val items = MutableLiveData<Any?>()
    fun k(value: Any?) { items.postValue(value) }
}
