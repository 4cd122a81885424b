// Stand-in for androidx.fragment's FragmentActivity as its own listeners see it (shrunk name l0.v_2): x is the activity's fragment controller.
package l0

import androidx.fragment.app.FragmentController

open class v_2(@JvmField val x: FragmentController)
