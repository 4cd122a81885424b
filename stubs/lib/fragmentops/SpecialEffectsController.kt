// Stand-in for androidx.fragment.app.SpecialEffectsController (package-private in fragment 1.4.1): operation states only.
package fragmentops

class SpecialEffectsController {
    class Operation {
        enum class State { REMOVED, VISIBLE, GONE, INVISIBLE }
    }
}
