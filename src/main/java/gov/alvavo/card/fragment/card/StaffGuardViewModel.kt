package gov.alvavo.card.fragment.card

import app.util.DispatchingLambda

/** The swipe page's add dialog (btnAdd's DialogConfig), made when first read by the fragment's DispatchingLambda 5. */
class StaffGuardViewModel(fragment: SwipeCardFragment) {
    val value: Any? by lazy(DispatchingLambda(5, fragment))
    companion object {
        @JvmStatic
        fun getInstance(fragment: SwipeCardFragment) = StaffGuardViewModel(fragment)
    }
}
