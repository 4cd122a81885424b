/*
 * Holds a categories value; i posts it, so any thread may call i.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ServiceCategoriesViewModel : ViewModel() {
    val categories = MutableLiveData<Any?>()
    fun i(value: Any?) { categories.postValue(value) }
}
