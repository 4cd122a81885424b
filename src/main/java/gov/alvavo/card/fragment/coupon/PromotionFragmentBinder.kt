/*
 * Builds a FragmentPromotionListBinding from the inflated promotion list layout. Its root must be
 * a ConstraintLayout, or the first line throws ClassCastException. Three children are looked up by
 * ID through the required helper, and all of them must exist, but only the not-found view and the
 * list view are kept.
 */
package gov.alvavo.card.fragment.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPromotionListBinding
import app.event.ViewFinder

object PromotionFragmentBinder : (View) -> FragmentPromotionListBinding {
    override fun invoke(view: View): FragmentPromotionListBinding {
        val root: ConstraintLayout = view as ConstraintLayout

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> required(id: Int): T =
            ViewFinder.findChildView<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        required<TextView>(2131363442)
        val notFoundView = required<ConstraintLayout>(2131363445)
        required<ImageView>(2131363716)
        val listView = required<RecyclerView>(2131363719)

        return FragmentPromotionListBinding(
            root,
            notFoundView,
            listView
        )
    }
}
