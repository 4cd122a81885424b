// Stand-in for androidx.fragment's FragmentManagerImpl (internal, shrunk name l0.L_2).
package l0

open class L_2 : K_2()
