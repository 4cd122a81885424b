// Stand-in for androidx.fragment's FragmentActivity as its own listeners see it (shrunk name l0.v_2): x is the activity's fragment controller.
package androidx.fragment.app

import androidx.fragment.app.FragmentController

open class ActivityControllerAccess(@JvmField val x: FragmentController)
