// Stand-in for appcompat ToolbarActionBar internals: window callback and the decor toolbar's overflow-menu chain.
package toolbar

import android.view.Window
import android.widget.PopupWindow

class ToolbarWindowHolder(val windowCallback: Window.Callback, val decorToolbar: DecorToolbar)

class DecorToolbar(val toolbar: MenuHost)

class MenuHost(var a: MenuViewHolder? = null)

class MenuViewHolder(var U1: OverflowPresenter? = null)

class OverflowPresenter(var overflowPopup: PopupHolder? = null, var subMenuPopup: PopupHolder? = null) {
    /**
     * Unlike appcompat, a posted pending overflow open is not cancelled here.
     */
    fun hideOverflowMenu(): Boolean {
        val popup = overflowPopup ?: return false
        if (popup.isShowing) popup.popup.dismiss()
        return true
    }
}

class PopupHolder(val popup: PopupWindow) {
    val isShowing: Boolean get() = popup.isShowing
}
