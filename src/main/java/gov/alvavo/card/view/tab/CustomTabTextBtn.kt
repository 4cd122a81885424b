/*
 * A checkable tab button that shows a title on a coloured panel, built from an inflated layout and
 * styled attributes. A click only flips the checked state. Each state change notifies every
 * registered CheckedChangeListener, and then, on becoming checked, calls the stored click listener
 * and repaints. Listeners given to setOnClickListener are stored rather than installed, so they
 * run only when the tab becomes checked, not on every click.
 */
package gov.alvavo.card.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TwoLayoutBinding
import app.event.CommonUtils
import app.resources.StyleableIds
import app.widget.CheckableGroup
import app.widget.CheckedChangeListener
import gov.alvavo.card.R

class CustomTabTextBtn(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    CheckableGroup {

    val binding: TwoLayoutBinding
    private var unselectedColor = CommonUtils.getColorCompat(resources, R.color.white)
    private var selectedColor = CommonUtils.getColorCompat(resources, R.color.tab_rv_arrow)
    private var checked = false
    private val onCheckedChangeListeners = ArrayList<CheckedChangeListener>()
    var onClickListener: OnClickListener? = null
        private set
    var value: String? = null
    var unit: String? = null
    /**
     * The initializer writes the backing field without calling the setter, so binding is not used
     * before init assigns it. Later assignments also update the text view.
     */
    var title = ""
        set(data) {
            field = data
            binding.textView.text = data
        }

    override fun setChecked(checkedState: Boolean) {
        // Setting the same state again does nothing, so it neither notifies listeners nor fires
        // the click listener. Listeners see the new state before the colours change. Text is white
        // when checked and tab_rv_arrow when not; the attribute colours paint only the panel.
        if (checked != checkedState) {
            checked = checkedState
            if (!onCheckedChangeListeners.isEmpty()) {
                for (i in onCheckedChangeListeners.indices) {
                    onCheckedChangeListeners[i].onGroupChecked(this, checked)
                }
            }
            if (checked) {
                onClickListener?.onClick(this)
                binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.white))
                binding.panel.setBackgroundColor(selectedColor)
            } else {
                binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.tab_rv_arrow))
                binding.panel.setBackgroundColor(unselectedColor)
            }
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun addChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        onCheckedChangeListeners.add(onCheckedChangeListener)
    }

    override fun removeChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        onCheckedChangeListeners.remove(onCheckedChangeListener)
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener) {
        this.onTouchListener = onTouchListener
    }

    fun getOnTouchListener(): OnTouchListener? {
        return onTouchListener
    }

    private var onTouchListener: OnTouchListener? = null

    companion object {
        val defaultFlag: Int = 0
    }

    init {
        // Inflated without attaching and then added, so the binding wraps exactly this child view.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_text_btn, this, false)
        addView(view)
        binding = TwoLayoutBinding.bind(view)
        // Index 4 gives the title and 0 the starting checked state. Indexes 2 and 1 give the
        // unchecked and checked panel colours, falling back to white and tab_rv_arrow. recycle
        // runs in finally even if a read throws.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.LARGE_IDS, 0, 0)
        try {
            val newTitle = a.getString(4)
            if (newTitle != null) {
                title = newTitle
            }
            checked = a.getBoolean(0, false)
            unselectedColor = a.getColor(
                2,
                CommonUtils.getColorCompat(resources, R.color.white)
            )
            selectedColor = a.getColor(
                1,
                CommonUtils.getColorCompat(resources, R.color.tab_rv_arrow)
            )
        } finally {
            a.recycle()
        }
        binding.textView.text = title
        // The starting state is painted directly rather than through setChecked, so no listener is
        // notified and no click listener fires.
        if (checked) {
            binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.white))
            binding.panel.setBackgroundColor(selectedColor)
        } else {
            binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.tab_rv_arrow))
            binding.panel.setBackgroundColor(unselectedColor)
        }
        // Installed on super because this class's override only stores listeners. Each click flips
        // the state through setChecked.
        super.setOnClickListener {
            isChecked = !checked
        }
    }
    val tabClickListener: OnClickListener? get() = onClickListener
    val tabBinding: TwoLayoutBinding get() = binding
}
