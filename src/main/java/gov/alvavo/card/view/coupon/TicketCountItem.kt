/*
 * Shows a name and a count in two text views and keeps the root's content description in step as
 * "name,count". The values come from styled attributes at construction and can be changed later
 * with the setters.
 */
package gov.alvavo.card.view.coupon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TicketCountItemBinding
import app.resources.StyleableIds

class TicketCountItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = TicketCountItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        /**
         * contentDescription
         */
        with(binding) {
            // Set before the attributes are read, so it holds the layout's starting text. Each
            // setter below rewrites it.
            root.contentDescription = "${spacer.text},${content.text}"
        }
        /**
         * layout init
         */
        val a = context.obtainStyledAttributes(attrs, StyleableIds.STATE_IDS, 0, 0)
        // Index 1 is read as a drawable, 2 as the name and 0 as the count, and a missing string
        // becomes empty. For example, a name of "Tickets" with no count gives the description
        // "Tickets,".
        a.run {
            setImageRes(getDrawable(1))
            setName(getString(2) ?: "")
            setCount(getString(0) ?: "")
            recycle()
        }
    }

    fun setImageRes(drawable: Drawable?) {
    }

    fun setName(name: String) {
        with(binding) {
            spacer.text = name
            root.contentDescription = "${spacer.text},${content.text}"
        }
    }

    fun setCount(count: String) {
        with(binding) {
            content.text = count
            root.contentDescription = "${spacer.text},${content.text}"
        }
    }
}
