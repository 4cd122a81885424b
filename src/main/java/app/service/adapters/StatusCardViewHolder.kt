/*
 * A RecyclerView holder that builds a StatusCardBinding from its item view once, when it is
 * created.
 */
package app.service.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.StatusCardBinding
import gov.alvavo.card.R

class StatusCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The item view must itself be a ConstraintLayout or the cast throws. The children go in as
     * icon, content layout, title and badge.
     */
    val binding = StatusCardBinding(
        view as ConstraintLayout,
        view.findViewById<ImageView>(R.id.iconView),
        view.findViewById<ConstraintLayout>(R.id.contentLayout),
        view.findViewById<TextView>(R.id.titleText),
        view.findViewById<ImageView>(R.id.badgeView)
    )
}
