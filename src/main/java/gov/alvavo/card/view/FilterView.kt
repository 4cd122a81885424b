/*
 * Builds a collapsible filter row: the constructor inflates check_box_row, resolves four required
 * children into a binding, and applies a name and an initial expanded state from XML attributes.
 * Tapping the header container toggles the state and animates the image's rotation. Only
 * setFilterExpand writes the flag, the image rotation and the list visibility, and both the click
 * handler and isExpanded go through it.
 */
package gov.alvavo.card.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxRowBinding
import app.coupon.FilterOptionAdapter
import app.event.SystemUtils
import gov.alvavo.card.R
import app.resources.StyleableIds

class FilterView : ConstraintLayout {

    private var expanded = false
    private lateinit var binding: CheckBoxRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated without attaching, then added by hand as this layout's only child.
        val root = LayoutInflater.from(context).inflate(R.layout.check_box_row, this, false)
        addView(root)

        val listView = SystemUtils.findChildViewById(root, R.id.label) as RecyclerView?
        val layout = SystemUtils.findChildViewById(root, R.id.checkBox) as ConstraintLayout?
        val imageView = SystemUtils.findChildViewById(root, R.id.image) as ImageView?
        val textView = SystemUtils.findChildViewById(root, R.id.textView) as TextView?

        if (listView == null || layout == null || imageView == null || textView == null) {
            // Names the first missing view, in the same order the views are checked.
            val missingId =
                if (listView == null) R.id.label
                else if (layout == null) R.id.checkBox
                else if (imageView == null) R.id.image
                else R.id.textView
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(missingId)
                )
            )
        }

        // Built only once all four views are known to be non-null.
        binding = CheckBoxRowBinding(
            root as ConstraintLayout,
            listView,
            layout,
            imageView,
            textView
        )

        (binding.checkBox as View).setOnClickListener {
            // Target angle: collapsing from expanded ends at 180, and expanding ends at 0.
            val rotation = if (expanded) 180f else 0f
            // Read before setFilterExpand, because that call snaps the rotation to its final
            // value; read afterwards, the animation would have nothing to move.
            val startRotation = (binding.image as View).rotation
            setFilterExpand(!expanded)
            val animator = ObjectAnimator.ofFloat(binding.image, "rotation", startRotation, rotation)
            animator.duration = 200
            animator.start()
        }

        // Attributes are read by index: 1 is the name and 0 is the initial expanded flag, which
        // defaults to false.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.ICON_IDS, 0, 0
        )
        val name = array.getString(1)
        setFilterName(name ?: "")

        val expand =
            array.getBoolean(0, false)
        setFilterExpand(expand)
        array.recycle()
    }

    fun setFilterExpand(expand: Boolean) {
        expanded = expand
        if (expand) {
            (binding.image as View).rotation = 0f
            binding.label.visibility = View.VISIBLE
        } else {
            (binding.image as View).rotation = 180f
            // GONE, so the collapsed list takes no space in the layout.
            binding.label.visibility = View.GONE
        }
    }

    fun setFilterName(name: String) {
        (binding.thumb as TextView).text = name
    }

    fun setFilterOptionsAdapter(filterOptionsAdapter: FilterOptionAdapter) {
        (binding.label as RecyclerView).adapter = filterOptionsAdapter
    }

    var isExpanded: Boolean
        get() = expanded
        set(value) {
            // Changes the state at once, without the rotation animation.
            setFilterExpand(value)
        }
}
