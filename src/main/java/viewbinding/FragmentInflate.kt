package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of a fragment's current view, bound again when the view is recreated. */
fun <T> Fragment.inflate(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (current !== view) {
            view = current
            binding = bind(current)
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
