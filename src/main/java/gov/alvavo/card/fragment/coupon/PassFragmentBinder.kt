/*
 * Builds a FragmentPassBinding from the inflated pass layout by looking up each listed child view
 * by resource ID. Every lookup goes through the required helper, so any absent view fails the
 * whole bind with a NullPointerException naming that resource. This holds even for views whose
 * result is not kept. Seventeen views plus the root are passed on, and the rest are only checked
 * for presence.
 */
package gov.alvavo.card.fragment.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPassBinding
import app.event.ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.view.CustomRadioFlexGroup
import gov.alvavo.card.view.CustomScrollbar
import gov.alvavo.card.view.CustomTicketTextBtn

object PassFragmentBinder : (View) -> FragmentPassBinding {
    override fun invoke(view: View): FragmentPassBinding {
        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> required(id: Int): T =
            ViewFinder.findChildView<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // No lookup depends on another, so reordering them changes only which missing view is
        // reported first.
        val ticketBtn = required<CustomTicketTextBtn>(2131361939)
        required<ConstraintLayout>(2131362130)
        required<ImageView>(2131362133)
        val ticketBtn2 = required<CustomTicketTextBtn>(2131362296)
        required<TextView>(2131362322)
        required<TextView>(2131362323)
        required<CustomRadioFlexGroup>(2131362500)
        required<TextView>(2131362503)
        val cardView = required<MaterialCardView>(2131362729)
        val cardView2 = required<MaterialCardView>(2131362763)
        val ticketBtn3 = required<CustomTicketTextBtn>(2131362797)
        required<ImageView>(2131362983)
        required<ImageView>(2131363022)
        required<ImageView>(2131363023)
        required<ConstraintLayout>(2131363112)
        required<ConstraintLayout>(2131363220)
        val ticketBtn4 = required<CustomTicketTextBtn>(2131363279)
        val materialButton = required<MaterialButton>(2131363311)
        required<ImageView>(2131363313)
        required<TextView>(2131363373)
        required<ConstraintLayout>(2131363374)
        val layout = required<ConstraintLayout>(2131363375)
        val layout2 = required<ConstraintLayout>(2131363376)
        val recyclerView = required<RecyclerView>(2131363377)
        val layout3 = required<ConstraintLayout>(2131363453)
        required<ConstraintLayout>(2131363564)
        required<MaterialCardView>(2131363812)
        required<ConstraintLayout>(2131363813)
        required<ImageView>(2131363814)
        val scrollbar = required<CustomScrollbar>(2131363879)
        val layout4 = required<ConstraintLayout>(2131363893)
        required<TextView>(2131364231)
        required<TextView>(2131364232)
        required<TextView>(2131364234)
        val textView = required<TextView>(2131364268)
        required<TextView>(2131364272)
        required<ConstraintLayout>(2131364273)
        required<ImageView>(2131364274)
        val layout5 = required<ConstraintLayout>(2131364275)
        required<TextView>(2131364276)
        val recyclerView2 = required<RecyclerView>(2131364278)
        val cardView3 = required<MaterialCardView>(2131364477)

        // Arguments are positional and must follow the constructor's order. Several share a type,
        // such as the four CustomTicketTextBtn values, so swapping two of them would still compile
        // but bind the wrong views. The root is cast to NestedScrollView. A layout with another
        // root type therefore fails here with a ClassCastException, but only after every lookup
        // has passed.
        return FragmentPassBinding(
            view as NestedScrollView,
            ticketBtn,
            ticketBtn2,
            cardView,
            cardView2,
            ticketBtn3,
            ticketBtn4,
            materialButton,
            layout,
            layout2,
            recyclerView,
            layout3,
            scrollbar,
            layout4,
            textView,
            layout5,
            recyclerView2,
            cardView3
        )
    }
}
