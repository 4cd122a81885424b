/*
 * Searches by reflection up the class chain for the first field holding a LifecycleOwner and
 * registers the presenter as its observer. Presenters that aren't LifecycleObservers, or that hold
 * no owner, are left alone.
 */
package gov.alvavo.card.activity

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object PresenterLifecycleHelper {
    @JvmStatic
    fun attach(presenter: Any) {
        if (presenter !is LifecycleObserver) return
        var type: Class<*>? = presenter.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                field.isAccessible = true
                val owner = field.get(presenter)
                if (owner is LifecycleOwner) {
                    owner.lifecycle.addObserver(presenter)
                    return
                }
            }
            type = type.superclass
        }
    }

    @JvmStatic
    fun register(presenter: Any) = attach(presenter)
}
