// Stand-in for appcompat's ToolbarActionBar (internal, shrunk name k.D_2): d.a hands the toolbar's menu items to the window callback.
package androidx.appcompat.app

import android.view.MenuItem
import android.view.Window

class ToolbarActionBarState(callback: Window.Callback) {
    @JvmField val d = Wrapper(WindowMenu(callback))

    class Wrapper(@JvmField val a: WindowMenu)

    class WindowMenu(private val callback: Window.Callback) {
        fun onMenuItemSelected(featureId: Int, item: MenuItem?): Boolean = item != null && callback.onMenuItemSelected(featureId, item)
    }
}
