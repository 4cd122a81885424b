// appcompat's MenuBuilder.Callback under its shrunk name (p.i_2): q handles a selected item, p a mode change.
package androidx.appcompat.view.menu


import android.view.MenuItem

interface MenuBuilderCallback : MenuBuilder.Callback {
    fun q(menu: MenuBuilder?, item: MenuItem?): Boolean
    fun p(menu: MenuBuilder?)

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = q(menu, item)
    override fun onMenuModeChange(menu: MenuBuilder) = p(menu)
}
