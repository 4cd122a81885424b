// Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (internal, shrunk name k.u_2): feature id, menu and open state.
package k

class u_2(@JvmField val a: Int) {
    @JvmField var h: p.k_2? = null
    @JvmField var o = false
}
