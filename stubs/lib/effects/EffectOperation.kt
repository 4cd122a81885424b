// Stand-in for androidx.fragment's SpecialEffectsController.Operation (internal): one fragment's pending state change and how a state is applied to its view.
package effects

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class EffectOperation(@JvmField val finalState: State, @JvmField val fragment: Fragment) {
    enum class State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        fun a(view: View?) {
            if (view == null) return
            when (this) {
                REMOVED -> (view.parent as? ViewGroup)?.removeView(view)
                VISIBLE -> view.visibility = View.VISIBLE
                GONE -> view.visibility = View.GONE
                INVISIBLE -> view.visibility = View.INVISIBLE
            }
        }
    }

    override fun toString(): String = "Operation{finalState=$finalState, fragment=$fragment}"
}
