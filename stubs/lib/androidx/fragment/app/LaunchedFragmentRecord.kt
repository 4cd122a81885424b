// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo (internal, shrunk name l0.H_2): who launched and its request code.
package androidx.fragment.app

class LaunchedFragmentRecord(@JvmField val a: String, @JvmField val b: Int)
