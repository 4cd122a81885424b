// Stand-in for androidx.loader's LoaderInfo live data (library internal): k() sets on the main thread, i() posts from others.
package app.loader

import androidx.lifecycle.MutableLiveData

class LoaderLiveData : MutableLiveData<Any?>() {
    fun k(value: Any?) = setValue(value)
    fun i(value: Any?) = postValue(value)
}
