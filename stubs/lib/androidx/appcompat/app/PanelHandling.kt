// Stand-in for appcompat's AppCompatDelegateImpl panel handling (internal, shrunk name k.v_2): panels, window callback and panel closing.
package androidx.appcompat.app


import android.view.Menu
import android.view.Window

open class PanelHandling(callback: Window.Callback?) {
    @JvmField var k2: Array<PanelState?>? = null
    @JvmField var e2 = false
    @JvmField var p2 = false
    @JvmField val X = CallbackHolder(callback)
    private var closingActionMenu = false

    class CallbackHolder(@JvmField var callback: Window.Callback?)

    fun v(featureId: Int, panel: PanelState?, menu: Menu?) {
        val closedMenu = menu ?: panel?.h
        if (panel != null && !panel.o) return
        if (!p2 && closedMenu != null) X.callback?.onPanelClosed(featureId, closedMenu)
    }

    /**
     * Only the open flag and the closed callback change here, whereas appcompat's panel closing
     * also removes the panel's view from the window.
     */
    fun x(panel: PanelState, doCallback: Boolean) {
        val wasOpen = panel.o
        panel.o = false
        if (wasOpen && doCallback) {
            panel.o = true
            v(panel.a, panel, null)
            panel.o = false
        }
    }

    fun w(menu: androidx.appcompat.view.menu.MenuBuilder?) {
        if (closingActionMenu) return
        closingActionMenu = true
        if (!p2 && menu != null) X.callback?.onPanelClosed(108, menu)
        closingActionMenu = false
    }
}
