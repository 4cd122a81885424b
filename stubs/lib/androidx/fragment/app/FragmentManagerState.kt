// Stand-in for androidx.fragment's FragmentManagerImpl (internal, shrunk name androidx.fragment.app.FragmentManagerState).
package androidx.fragment.app


import androidx.fragment.app.LaunchBookkeeping as K_2
open class FragmentManagerState : K_2()
