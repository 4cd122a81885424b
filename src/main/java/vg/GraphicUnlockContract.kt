package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Pattern unlock presenter: set a pattern (entered twice) or unlock with it. */
interface GraphicUnlockContract : DefaultLifecycleObserver {
    fun onPatternEntered(pattern: String)
}
