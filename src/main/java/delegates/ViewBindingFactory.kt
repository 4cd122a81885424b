package delegates

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** A fragment's view binding, bound from its view on first use and kept while that view lives. */
class FragmentBinding<T>(private val bind: (View) -> T) {
    private var view: View? = null
    private var value: T? = null

    operator fun getValue(fragment: Fragment, property: KProperty<*>): T {
        val current = fragment.requireView()
        if (view !== current || value == null) {
            view = current
            value = bind(current)
        }
        return value!!
    }
}

object ViewBindingFactory {
    @JvmStatic
    fun <T> create(bind: (View) -> T): FragmentBinding<T> = FragmentBinding(bind)
}
