/*
 * Holds a detail value; k posts it, so any thread may call k.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DetailViewModel : ViewModel() {
    val detail = MutableLiveData<Any?>()
    fun k(value: Any?) { detail.postValue(value) }
}
