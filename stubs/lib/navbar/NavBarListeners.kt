// Stand-in for material's NavigationBarView internals: the private item-selected and item-reselected listeners that its own menu callback reads.
package navbar

import com.google.android.material.navigation.NavigationBarView

private fun NavigationBarView.listenerField(name: String): Any? =
    NavigationBarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val NavigationBarView.selectListener: Any? get() = listenerField("selectedListener")
val NavigationBarView.reselectListener: Any? get() = listenerField("reselectedListener")
