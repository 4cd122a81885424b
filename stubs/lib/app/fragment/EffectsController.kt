// Stand-in for androidx.fragment's special-effects controller (internal): the container its animations run in.
package app.fragment

import android.view.ViewGroup

open class EffectsController(@JvmField val container: ViewGroup)
