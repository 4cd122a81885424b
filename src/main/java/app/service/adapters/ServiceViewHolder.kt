/*
 * Binds the row views for one ServiceUIModule layout into exactly one of two binding types, chosen
 * by the enum constant's ordinal. Ordinals 0 and 5 expect a ConstraintLayout root and fill
 * imageTextBinding. Every other ordinal expects a MaterialCardView root and fills cardBinding, and
 * the unused field is left null. Each required child is found by resource id through ViewLookup,
 * and a missing one fails construction with a NullPointerException that names that resource.
 */
package app.service.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding2
import app.binding.ImageTextBinding
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.adapter.service.ServiceUIModule
import util.ViewLookup

class ServiceViewHolder(view: View, type: ServiceUIModule) : RecyclerView.ViewHolder(view) {
    val imageTextBinding: ImageTextBinding?
    val cardBinding: CardBinding2?
    val binding get() = imageTextBinding
    val fullBinding get() = cardBinding

    init {
        val ordinal = type.ordinal
        // Because this branches on ordinal, reordering or inserting ServiceUIModule constants
        // changes which layout a type is bound as.
        if (ordinal != 0 && ordinal != 5) {
            imageTextBinding = null
            val iconView: ImageView = ViewLookup.findViewByIdRecursive(view, 2131362038) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362038))
            // Lookups whose result is discarded only assert that the view exists in the inflated
            // layout.
            ViewLookup.findViewByIdRecursive<ImageView>(view, 2131362792) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362792))
            val imageView: ImageView = ViewLookup.findViewByIdRecursive(view, 2131362945) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362945))
            ViewLookup.findViewByIdRecursive<FrameLayout>(view, 2131362946) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362946))
            ViewLookup.findViewByIdRecursive<ConstraintLayout>(view, 2131363946) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363946))
            val titleView: TextView = ViewLookup.findViewByIdRecursive(view, 2131363950) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363950))
            ViewLookup.findViewByIdRecursive<ConstraintLayout>(view, 2131363954) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363954))
            val subtitleView: TextView = ViewLookup.findViewByIdRecursive(view, 2131363955) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363955))
            // The root cast throws ClassCastException if a card-type holder is given a view whose
            // root is not a MaterialCardView.
            cardBinding = CardBinding2(view as MaterialCardView, iconView, imageView, titleView, subtitleView, 15)
        } else {
            ViewLookup.findViewByIdRecursive<ImageView>(view, 2131362038) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362038))
            ViewLookup.findViewByIdRecursive<ImageView>(view, 2131362792) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362792))
            val imageView: ImageView = ViewLookup.findViewByIdRecursive(view, 2131362945) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362945))
            ViewLookup.findViewByIdRecursive<FrameLayout>(view, 2131362946) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362946))
            // The root must be a ConstraintLayout here, and this branch skips the one lookup that
            // only the card branch performs.
            val layout = view as ConstraintLayout
            val titleView: TextView = ViewLookup.findViewByIdRecursive(view, 2131363950) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363950))
            ViewLookup.findViewByIdRecursive<ConstraintLayout>(view, 2131363954) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363954))
            val subtitleView: TextView = ViewLookup.findViewByIdRecursive(view, 2131363955) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363955))
            imageTextBinding = ImageTextBinding(layout, imageView, titleView, subtitleView)
            cardBinding = null
        }
    }


}
