/*
 * A checkable tab row that inflates a row layout holding a label, a checkBox indicator and a
 * divider image. It swaps between a checked style (click color, visible indicator, optional bold)
 * and an unchecked style. State changes only through setChecked: it records the new value,
 * notifies each CheckedChangeListener, runs the stored click listener when the tab turns checked,
 * then restyles. Colors, title and divider come from LargeStyle attributes in the XML constructor,
 * which runs initViews first so the setters find binding ready.
 */
package gov.alvavo.card.view.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CheckBoxRowBinding
import gov.alvavo.card.R
import app.tabs.TabClickListener
import app.event.CommonUtils
import app.widget.CheckableGroup
import app.widget.CheckedChangeListener

class TypeTabTextBtn : ConstraintLayout, CheckableGroup {

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is layered under the
         * XML attributes.
         */
        const val DEFAULT_STATE = 0
    }

    var onTouchListener: OnTouchListener? = null
        private set

    var checked: Boolean = false
        private set
    private val onCheckedChangeListeners = ArrayList<CheckedChangeListener>()
    var title: String = ""
        /**
         * The isInitialized guard is needed because both constructors assign title before
         * initViews creates binding; reading an uninitialized lateinit would throw.
         */
        @JvmName("updateTitle") set(value) { field = value; if (this::binding.isInitialized) (binding.label as TextView).text = value }
    /**
     * Not the view's real tap handler: setOnClickListener only stores it, and setChecked calls it
     * each time the tab turns checked.
     */
    var onClickListener: OnClickListener? = null
        private set
    private var clickTextColor: Int = 0
    private var textColor: Int = 0
    lateinit var binding: CheckBoxRowBinding
    private var dividerEnable: Boolean = false

    private var clickTextBold: Boolean = false
    var value: String? = null
    var unit: String? = null

    constructor(context: Context) : super(context) {
        title = ""
        textColor = CommonUtils.getColorCompat(resources, R.color.view_tab)
        clickTextColor = CommonUtils.getColorCompat(resources, R.color.view_click)

        // default
        dividerEnable = true

        // initiate views
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        title = ""
        textColor = CommonUtils.getColorCompat(resources, R.color.view_tab)
        clickTextColor = CommonUtils.getColorCompat(resources, R.color.view_click)

        // default
        dividerEnable = true

        // initiate views
        initViews()

        // Binding already exists here, so these setters restyle at once. setChecked(false) does
        // nothing, because checked starts false and initViews has already applied the unchecked
        // style.
        context.obtainStyledAttributes(attrs, R.styleable.LargeStyle, DEFAULT_STATE, DEFAULT_STATE).apply {
            // title
            getString(R.styleable.LargeStyle_title).let {
                setTabTitle(it ?: "")
            }

            // checked
            setChecked(getBoolean(R.styleable.LargeStyle_checked, false))

            // text color
            setTabTextColor(getResourceId(R.styleable.LargeStyle_tab_text_color, R.color.view_tab))
            setTabClickTextColor(getResourceId(R.styleable.LargeStyle_tab_click_text_color, R.color.view_click))

            // tab divider enable
            setTabDividerEnable(getBoolean(R.styleable.LargeStyle_dividerEnable, true))

            recycle()
        }
    }

    override fun removeChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        onCheckedChangeListeners.remove(onCheckedChangeListener)
    }

    override fun addChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        onCheckedChangeListeners.add(onCheckedChangeListener)
    }

    override fun isChecked() = checked

    //change attr
    private fun applyCheckedStyle() {
        with(binding) {
            (checkBox as View).setBackgroundColor(clickTextColor)
            (label as TextView).setTextColor(clickTextColor)
            checkBox.visibility = View.VISIBLE
            if (clickTextBold) label.setTypeface(null, Typeface.BOLD)//設置粗體
        }
    }

    // change attr
    private fun applyUncheckedStyle() {
        // INVISIBLE rather than GONE keeps the indicator's space, so the label does not shift as
        // the tab toggles; the typeface is reset only when clickTextBold is on.
        with(binding) {
            (checkBox as View).visibility = View.INVISIBLE
            (label as TextView).setTextColor(textColor)
            if (clickTextBold) label.setTypeface(null, Typeface.NORMAL)//設置無粗體
        }
    }

    private fun initViews() {

        // Inflated with attachToRoot false and added by hand, so view is the row's own root and
        // can be bound directly.
        val view = LayoutInflater.from(context).inflate(R.layout.check_box_row_item, this@TypeTabTextBtn, false)
        addView(view)

        binding = CheckBoxRowBinding.bind(view)

        // title
        (binding.label as TextView).text = title

        // divider enable
        if (dividerEnable) (binding.image as View).visibility = View.VISIBLE else (binding.image as View).visibility = View.GONE

        // checked
        if (checked) applyCheckedStyle() else applyUncheckedStyle()

        // Called on super because this class overrides setOnClickListener to only store its
        // argument; TabClickListener is the handler that taps reach.
        super.setOnClickListener(TabClickListener(this@TypeTabTextBtn, 1))
    }

    override fun setChecked(selected: Boolean) {
        if (checked == selected)
            return

        checked = selected

        // Listeners hear the change before the style is applied and before onClickListener runs;
        // size is read once before the loop.
        if (onCheckedChangeListeners.isNotEmpty()) {
            val size = onCheckedChangeListeners.size
            for (ix in 0 until size) {        //廣播通知所有訂閱者
                onCheckedChangeListeners[ix].onGroupChecked(this, checked)
            }
        }

        // change style
        if (checked) {
            // Runs only on the unchecked-to-checked transition; unchecking never calls it.
            onClickListener?.onClick(this)
            applyCheckedStyle()

        } else {
            applyUncheckedStyle()
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener) {
        // Only stored in the property; this class does not attach it to the view.
        this.onTouchListener = onTouchListener
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**  set attr start  */
    fun setTabClickTextBold(clickTextBold: Boolean) {//設置文字有無粗體
        // Stored only; it takes effect at the next applyCheckedStyle or applyUncheckedStyle, such
        // as the next toggle.
        this.clickTextBold = clickTextBold
    }

    fun setTabClickTextColor(colorId: Int) {
        // Takes a color resource id and resolves it; restyles only while checked, since the
        // unchecked style ignores this color.
        clickTextColor = CommonUtils.getColorCompat(resources, colorId)
        if (checked) {
            applyCheckedStyle()
        }
    }

    fun setTabDividerEnable(enable: Boolean) {
        dividerEnable = enable
        if (enable) (binding.image as View).visibility = View.VISIBLE else (binding.image as View).visibility = View.GONE
    }

    fun setTabTextColor(colorId: Int) {
        // Only the unchecked style uses this color, so it is reapplied only while unchecked.
        textColor = CommonUtils.getColorCompat(resources, colorId)
        if (!checked) {
            applyUncheckedStyle()
        }
    }

    fun setTabTitle(tabTitle: String) {
        setTitle(tabTitle)
    }

    fun setTitle(data: String) {
        this.title = data
        (binding.label as TextView).text = data
    }
    /**  set attr finish  */
    val tabClickListener: OnClickListener? get() = onClickListener
    val tabBinding: CheckBoxRowBinding get() = binding
}
