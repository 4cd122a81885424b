/*
 * Binds an inflated swipe-card fragment view to its generated view-binding class, as a function
 * object.
 */
package gov.alvavo.card.fragment.card

import android.view.View
import gov.alvavo.card.databinding.FragmentSwipeCardBinding

internal object SwipeCardBinder : (View) -> FragmentSwipeCardBinding {
    override fun invoke(view: View): FragmentSwipeCardBinding = FragmentSwipeCardBinding.bind(view)
}
