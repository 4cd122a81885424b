package app.binding

import android.app.Activity
import databinding.CaseDateSearchBinding

/** Inflates an activity's view binding on first use (handed to lazy); kind names the screen. */
class ViewBindingFactory(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> CaseDateSearchBinding.inflate(activity.layoutInflater)
        28 -> DeactivateAccountCheckBinding.inflate(activity.layoutInflater)
        else -> throw IllegalArgumentException("No view binding of kind $kind")
    }
}
