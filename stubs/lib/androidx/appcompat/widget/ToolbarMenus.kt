// Toolbar's package-private menu fields (no public getters) for callers outside appcompat.
package androidx.appcompat.widget

val Toolbar.menuHostHelper: androidx.core.view.MenuHostHelper get() = mMenuHostHelper
val Toolbar.mMenuBuilderCallback: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = mMenuBuilderCallback
