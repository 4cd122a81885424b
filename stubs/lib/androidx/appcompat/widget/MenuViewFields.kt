// Stand-in for ActionMenuView's and Toolbar's package-level menu fields and Toolbar's menu-provider host (absent in appcompat 1.3.1, so it holds no providers) under the shrunk names the copied menu callback reads.
package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder

class MenuCallbackRef(private val callback: MenuBuilder.Callback) {
    fun p(menu: MenuBuilder?) { if (menu != null) callback.onMenuModeChange(menu) }
}

class MenuProviderHost {
    @JvmField val b: List<Any> = ArrayList()
}

val ActionMenuView.W1: MenuCallbackRef? get() = mMenuBuilderCallback?.let { MenuCallbackRef(it) }
val ActionMenuView.b2: ActionMenuView.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val Toolbar.j2: Toolbar.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val Toolbar.h2: MenuProviderHost get() = MenuProviderHost()
