/*
 * ViewModel with one live value; i posts it and can be called from any thread.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AllaTiaViewHolder : ViewModel() {
    val data = MutableLiveData<Any?>()
    fun i(value: Any?) { data.postValue(value) }
}
