// appcompat's MenuBuilder.Callback under its shrunk name (p.i_2): q handles a selected item, p a mode change.
package androidx.appcompat.view.menu


import androidx.appcompat.view.menu.MenuBuilder as k_2
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuBuilderCallback : MenuBuilder.Callback {
    fun q(menu: k_2?, item: MenuItem?): Boolean
    fun p(menu: k_2?)

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = q(menu, item)
    override fun onMenuModeChange(menu: MenuBuilder) = p(menu)
}
