/*
 * A checkable ConstraintLayout that inflates a text-with-anchor layout, shows a label from XML and
 * styles itself by state: bold text with a visible anchor when checked, normal text with an
 * invisible anchor when not. setChecked acts only on a real state change, notifying the registered
 * CheckedChangeListeners first and restyling after. Click and touch listeners set from outside are
 * stored rather than installed, while the view's own click handling goes to an ActionClickListener
 * set in init. The stored listeners are exposed through radioClickListener and getOnTouchListener.
 */
package gov.alvavo.card.view

import app.galnoVik.ActionClickListener
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintTextBinding
import gov.alvavo.card.R
import app.resources.StyleableIds
import app.event.SystemUtils
import app.widget.CheckableGroup
import app.widget.CheckedChangeListener

open class CustomRadioTextBtn(context: Context, attrs: AttributeSet):
        ConstraintLayout(context, attrs), CheckableGroup {

    var value: String? = null
    var unit: String? = null
    private var clickListener: View.OnClickListener? = null
    private var touchListener: View.OnTouchListener? = null

    /**
     * Starts from the XML boolean at attribute index 0, defaulting to false.
     */
    private var checked = false
    private val checkedChangeListeners = ArrayList<CheckedChangeListener>()
    val binding: ConstraintTextBinding
    private val label: String?

    override fun removeChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        checkedChangeListeners.remove(onCheckedChangeListener)
    }

    override fun addChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        checkedChangeListeners.add(onCheckedChangeListener)
    }

    fun getOnTouchListener(): View.OnTouchListener? {
        return touchListener
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Setting the same state again is a no-op, so listeners fire once per actual change and each
     * receives the new value.
     */
    override fun setChecked(checked: Boolean) {
        if(this.checked != checked) {
            this.checked = checked

            val checkedChangeListeners = this@CustomRadioTextBtn.checkedChangeListeners
            if(!checkedChangeListeners.isEmpty()) {
                val size = checkedChangeListeners.size
                for(i in 0 until size) {
                    checkedChangeListeners[i].onGroupChecked(this, this.checked)
                }
            }

            if(this.checked) {
                applyCheckedStyle()
            }else {
                applyUncheckedStyle()
            }
        }
    }


    fun applyCheckedStyle() {
        binding.textView.setTypeface(Typeface.DEFAULT_BOLD)
        binding.anchor.visibility = View.VISIBLE
    }

    fun applyUncheckedStyle() {
        binding.textView.setTypeface(Typeface.DEFAULT)
        binding.anchor.visibility = View.INVISIBLE
    }

    /**
     * Stores the listener instead of installing it, so the ActionClickListener installed through
     * super in init stays the view's real click handler.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
        touchListener = onTouchListener
    }


    /**
     * Goes through setChecked, so toggling notifies listeners and restyles just like a direct
     * change.
     */
    override fun toggle() {
        isChecked = !checked
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Attribute index 1 gives the label and index 0 the initial checked state; the typed array is
     * recycled in finally even if a read throws.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.SMALL_IDS, DEFAULT_STATE, DEFAULT_STATE)
        try {
            label = a.getString(1)
            checked = a.getBoolean(0, false)
        }finally {
            a.recycle()
        }

        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added, so the inflated root becomes this view's only
        // direct child.
        val root = inflater.inflate(R.layout.include_text_select_with_anchor, this, false)
        addView(root)

        // A missing anchor or textView stops construction with a NullPointerException naming the
        // missing resource.
        val child1 = SystemUtils.findViewByIdRecursive<View>(root, R.id.anchor)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.anchor))

        val child2 = SystemUtils.findViewByIdRecursive(root, R.id.textView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.textView))

        binding = ConstraintTextBinding(root as ConstraintLayout, child1, child2, 0)
        if(label != null) {
            binding.textView.text = label
        }
        // The initial style is applied directly rather than through setChecked, so no listener is
        // notified for the XML state.
        if(checked) {
            applyCheckedStyle()
        }else {
            applyUncheckedStyle()
        }

        // super is used because this class's own setOnClickListener only stores the listener.
        super.setOnClickListener(ActionClickListener(25, this))
    }


    val radioClickListener: View.OnClickListener? get() = clickListener
    val radioBinding: ConstraintTextBinding get() = binding
}
