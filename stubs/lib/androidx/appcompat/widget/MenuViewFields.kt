// Stand-in for ActionMenuView's and Toolbar's package-level menu fields and Toolbar's menu-provider host (absent in appcompat 1.3.1, so it holds no providers) under descriptive names (shrunk W1, b2, j2, h2).
package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder

class MenuCallbackRef(private val callback: MenuBuilder.Callback) {
    fun p(menu: MenuBuilder?) { if (menu != null) callback.onMenuModeChange(menu) }
}

class MenuProviderHost {
    @JvmField val b: List<Any> = ArrayList()
}

val ActionMenuView.menuBuilderCallback: MenuCallbackRef? get() = mMenuBuilderCallback?.let { MenuCallbackRef(it) }
val ActionMenuView.menuItemClickListener: ActionMenuView.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val Toolbar.menuItemClickListener: Toolbar.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val Toolbar.menuProviderHost: MenuProviderHost get() = MenuProviderHost()
