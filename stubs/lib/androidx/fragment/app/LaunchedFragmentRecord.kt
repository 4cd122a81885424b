// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo (internal, shrunk name androidx.fragment.app.LaunchedFragmentRecord): who launched and its request code.
package androidx.fragment.app

class LaunchedFragmentRecord(@JvmField val a: String, @JvmField val b: Int)
