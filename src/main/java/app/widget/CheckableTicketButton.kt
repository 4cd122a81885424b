/*
 * Base view for a checkable ticket card: construction reads its label and initial checked flag
 * from XML, inflates and binds the card, shows the initial state and installs a TouchHandler.
 * setChecked and toggle store a changed flag, tell every registered CheckedChangeListener, then
 * call the subclass's showChecked or showUnchecked. Click and touch listeners passed in from
 * outside are only stored, for lookup through the getters.
 */
package app.widget


import app.widget.CheckableGroup
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardTextBinding2
import app.event.SystemUtils
import app.resources.StyleableIds
import app.view.TouchHandler
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.view.CustomTicketTextBtn

/**
 * A checkable ticket-style button that notifies its registered listeners
 * whenever its checked state changes.
 */
abstract class CheckableTicketButton(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), CheckableGroup {

    var value: String? = null

    var unit: String? = null
    private var checked: Boolean = false

    private var clickListener: View.OnClickListener? = null
    private var touchListener: View.OnTouchListener? = null
    /**
     * Kept in the order added and not deduplicated, so a listener added twice is told twice.
     */
    private val listeners: MutableList<CheckedChangeListener> = mutableListOf()
    private val label: String?

    init {
        val array = getContext().obtainStyledAttributes(attrs, StyleableIds.checkableTicketButton, 0, 0)
        label = try {
            // Index 1 holds the label and index 0 the checked flag, false when unset; the finally
            // block recycles the array even if reading throws.
            array.getString(1).also { checked = array.getBoolean(0, false) }
        } finally {
            array.recycle()
        }
        val label = this.label
        val checked = this.checked

        // Inflate the ticket card and bind its views
        val button = this as CustomTicketTextBtn
        // button is this view itself cast to CustomTicketTextBtn, so construction fails for any
        // subclass not of that type.
        val inflater = LayoutInflater.from(button.context)
        inflater.inflate(2131558600, button, true)
        val card = inflater.inflate(2131558602, button, false)
        button.addView(card)
        // A card layout lacking either required child fails construction with the missing ID's
        // resource name in the message.
        val layout = SystemUtils.findChildView(card, 2131362037) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + card.resources.getResourceName(2131362037))
        val cardView = card as MaterialCardView
        val textView = SystemUtils.findChildView(card, 2131363110) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + card.resources.getResourceName(2131363110))
        button.binding = CardTextBinding2(cardView, layout, textView, 0)
        if (label != null) {
            textView.text = label
        }
        // The initial state is drawn without going through setChecked, so no listener is notified.
        if (checked) button.showChecked() else button.showUnchecked()
        // Goes to the superclass because this class's setOnTouchListener only stores its argument.
        super.setOnTouchListener(TouchHandler(1, button))
    }

    final override fun removeChangeListener(listener: CheckedChangeListener) {
        listeners.remove(listener)
    }
    final override fun addChangeListener(listener: CheckedChangeListener) {
        listeners.add(listener)
    }
    fun getOnTouchListener(): View.OnTouchListener? = touchListener
    final override fun isChecked(): Boolean = checked
    override fun setChecked(value: Boolean) {
        // Setting the current value again returns here, so listeners are not told and the view is
        // not redrawn.
        if (checked == value) return
        checked = value
        if (listeners.isNotEmpty()) {
            for (i in listeners.indices) listeners[i].onGroupChecked(this, checked)
        }
        if (checked) showChecked() else showUnchecked()
    }
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
    fun getClickListener(): View.OnClickListener? = clickListener
    override fun setOnTouchListener(listener: View.OnTouchListener) {
        touchListener = listener
    }
    final override fun toggle() {
        setChecked(!checked)
    }

    abstract fun showChecked()
    abstract fun showUnchecked()
    /** The filter's handler, told when this button is checked or unchecked. */
    fun setListener(listener: CheckedChangeListener) = addChangeListener(listener)
}
