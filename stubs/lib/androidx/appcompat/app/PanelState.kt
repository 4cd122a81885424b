// Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (internal, shrunk name k.u_2): feature id, menu and open state.
package androidx.appcompat.app

class PanelState(@JvmField val a: Int) {
    @JvmField var h: androidx.appcompat.view.menu.MenuBuilder? = null
    @JvmField var o = false
}
