// Stand-in for androidx.fragment's special-effects controller (internal): the container its animations run in.
package effects

import android.view.ViewGroup

open class EffectsController(@JvmField val container: ViewGroup)
