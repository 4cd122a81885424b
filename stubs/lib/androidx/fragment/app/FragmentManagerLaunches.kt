// Stand-in for androidx.fragment's FragmentManagerImpl (internal, shrunk name l0.L_2).
package androidx.fragment.app


open class FragmentManagerLaunches : LaunchBookkeeping()
