/*
 * Binds an inflated active-pass fragment view to its generated view-binding class, as a function
 * object.
 */
package gov.alvavo.card.fragment.coupon

import android.view.View
import gov.alvavo.card.databinding.FragmentActivePassBinding

internal object ActivityPassBinder : (View) -> FragmentActivePassBinding {
    override fun invoke(view: View): FragmentActivePassBinding = FragmentActivePassBinding.bind(view)
}
