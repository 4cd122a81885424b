package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer

/** The id the user has picked (-1 for none); failures while it is picked go to the listeners. */
class SelectionStore : MutableLiveData<Int>(-1) {
    private val listeners = mutableListOf<Consumer<in Throwable>>()

    fun listen(vararg onError: Consumer<in Throwable>) { listeners.addAll(onError) }

    fun select(id: Int) = postValue(id)

    fun fail(error: Throwable) = listeners.forEach { it.accept(error) }
}
