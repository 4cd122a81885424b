/*
 * Builds the single binding object that onBindViewHolder will use for one inflated coupon card.
 * The choice follows the couponType ordinal and compactLayout exactly as
 * CouponAdapter.onCreateViewHolder picks layouts. As a result, each holder ends up with exactly
 * one non-null binding among detailBinding, couponBinding and ticketBinding.
 */
package app.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.binding.CardBinding2
import app.binding.CardListBinding
import app.binding.MultiVariantCardBinding
import gov.alvavo.card.R
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.view.tag.TextTagView
import app.event.SystemUtils

internal class CouponViewHolder(
    couponType: CouponType,
    view: View,
    compactLayout: Boolean
) : RecyclerView.ViewHolder(view) {

    // -----------------------------------------------------------------------------------------------------------------
    // 公開的屬性
    // -----------------------------------------------------------------------------------------------------------------

    val detailBinding: CardListBinding?
    val couponBinding: MultiVariantCardBinding?
    val ticketBinding: CardBinding2?

    init {
        // Looks up an id anywhere under the root and throws NullPointerException naming the
        // resource when it is absent. A layout missing an expected view therefore fails when the
        // holder is created, not later at bind time.
        val required: (Int) -> View = { id ->
            SystemUtils.findViewByIdRecursive(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${ view.resources.getResourceName(id) }")
        }

        // These cases must stay in step with onCreateViewHolder, because the ids below exist only
        // in the layout inflated for the same case.
        when (couponType.ordinal) {
            0 -> {
                if (compactLayout) {
                    couponBinding = MultiVariantCardBinding.bind(view)
                    ticketBinding = null
                    detailBinding = null
                } else {
                    couponBinding = null
                    ticketBinding = null

                    // Each cast throws ClassCastException if the view found for that id has a
                    // different type.
                    val subtitle: TextView = required(R.id.subtitle) as TextView
                    val image: ImageView = required(R.id.image) as ImageView
                    val tag: TextTagView = required(R.id.tag) as TextTagView
                    val caption: TextView = required(R.id.caption) as TextView
                    val title: TextView = required(R.id.title) as TextView
                    detailBinding = CardListBinding(
                        view as ConstraintLayout,
                        subtitle,
                        image,
                        tag,
                        caption,
                        title
                    )
                }
            }
            // Each lookup here throws if its id is missing, so the inflated layout must contain
            // all seven ids; iconView2 is read from R.id.title.
            1, 4, 5 -> {
                val content: ImageView = required(R.id.content) as ImageView
                val cardView: MaterialCardView = required(R.id.cardView) as MaterialCardView
                val iconView: View = required(R.id.iconView)
                val title: TextView = required(R.id.titleView) as TextView
                val secondaryView: ImageView = required(R.id.secondaryView) as ImageView
                val footerView: MaterialCardView = required(R.id.footerView) as MaterialCardView
                val iconView2: TextView = required(R.id.title) as TextView
                couponBinding = null
                ticketBinding = CardBinding2(
                    view as ConstraintLayout,
                    content,
                    title,
                    secondaryView,
                    iconView2,
                    10
                )
                detailBinding = null
            }
            else -> {
                val binding = MultiVariantCardBinding.bind(view)
                couponBinding = binding
                ticketBinding = null
                detailBinding = null
                (binding.imageOrTitle as ImageView).clipToOutline = true
            }
        }
    }
}
