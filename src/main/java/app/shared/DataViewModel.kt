/*
 * i and setData set the value at once, on the main thread; k posts it.
 */
package app.shared

import androidx.lifecycle.MutableLiveData

open class DataViewModel : MutableLiveData<Any?>() {
    fun i(data: Any?) { value = data }
    fun k(data: Any?) { postValue(data) }
    fun setData(data: Any?) { value = data }
}
