package collector

import io.reactivex.rxjava3.functions.Consumer

/** Adds each emitted item to [list] (the consent screen's scope list). */
class ListCollector(private val list: MutableList<Any?>) : Consumer<Any?> {
    override fun accept(item: Any?) {
        list.add(item)
    }
}
