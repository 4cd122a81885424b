// Stand-in for material's BadgeState (material 1.5+, not in the capped 1.4.0): the current and overriding visibility of one badge.
package badges


import com.google.android.material.badge.BadgeDrawable as Badge
class BadgeState(private val badge: Badge) {
    inner class Visibility {
        var visible: Boolean
            get() = badge.isVisible
            set(value) { badge.setVisible(value) }
    }

    val current = Visibility()
    val overriding = Visibility()
}
