// Stand-in for appcompat's menu callbacks (MenuPresenter.Callback and the panel-menu callback) with the methods its callers override.
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onMenuOpened(menu: MenuBuilder): Boolean = false
    fun onCloseMenu(menu: MenuBuilder, atRoot: Boolean) {}
    fun onMenuClosed(menu: MenuBuilder?) {}
    fun onNavigationItemSelected(menu: MenuBuilder?, item: MenuItem): Boolean = false
}
