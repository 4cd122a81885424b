// Stand-in for androidx.fragment's FragmentManagerImpl (internal, shrunk name l0.L_2).
package androidx.fragment.app


import androidx.fragment.app.LaunchBookkeeping as K_2
open class FragmentManagerLaunches : K_2()
