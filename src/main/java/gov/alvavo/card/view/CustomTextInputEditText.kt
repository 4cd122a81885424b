/*
 * A TextInputEditText with an optional end icon that can act either as a right button or as a
 * clear button, configured from XML. The constructor adds a FieldWatcher text watcher, attaches a
 * TouchHelper with a TextInputLambda, sets the icon padding and then reads three attributes. The
 * end drawable is shown only when rightBtnEnabled is true and clearBtnEnabled is false. One
 * ViewSelectionListener, rightBtnClickListener, holds the callback and is exposed through several
 * adapter properties.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.R
import numbers.NumberUtils
import app.resources.StyleableIds
import touch.TouchHelper
import app.listeners.FieldWatcher
import app.widget.TextInputLambda
import app.widget.ViewSelectionListener

class CustomTextInputEditText: TextInputEditText {

    /**
     * These two flags together pick the icon mode; the setters below, not the fields, keep the
     * drawable in step with them.
     */
    var rightBtnEnabled = false
    var clearBtnEnabled = false

    private var rightBtnResource = R.drawable.btn_close
    var rightBtnClickListener: ViewSelectionListener? = null

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val fieldWatcher = FieldWatcher(7, this)
        TouchHelper.attach(this, TextInputLambda(0, this))
        addTextChangedListener(fieldWatcher)
        compoundDrawablePadding = NumberUtils.roundFloatToInt(resources.getDimension(R.dimen.textInputEditText_leftIconPadding))

        // Read order matters: right button, then clear button, then resource, and only the last
        // call settles the drawable. With right=true and clear=true, the first call shows the
        // icon, the second makes clear true, and the third removes it. With right=true and
        // clear=false, the icon stays.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.TINT_IDS, DEFAULT_FLAGS, DEFAULT_FLAGS)
        setRightBtnEnable(a.getBoolean(1, false))
        setClearBtnEnable(a.getBoolean(2, false))
        setRightBtnResource(a.getResourceId(0, R.drawable.btn_close))
        a.recycle()
    }

    /**
     * Enabling clear also turns the right-button flag on, while disabling it leaves that flag as
     * it is. The drawable is not refreshed here.
     */
    fun setClearBtnEnable(clearBtnEnabled: Boolean) {
        if(clearBtnEnabled) {
            rightBtnEnabled = true
            this.clearBtnEnabled = true
        }else {
            this.clearBtnEnabled = false
        }
    }

    fun setOnRightBtnClickListener(onRightBtnClickListener: ViewSelectionListener) {
        rightBtnClickListener = onRightBtnClickListener
    }

    /**
     * After this call the two flags are always opposite. So true shows the icon from
     * rightBtnResource, and false clears it and turns clear mode on.
     */
    fun setRightBtnEnable(rightBtnEnabled: Boolean) {
        this.rightBtnEnabled = rightBtnEnabled
        clearBtnEnabled = rightBtnEnabled.not()
        if(this.rightBtnEnabled && clearBtnEnabled.not()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(rightBtnResource, null), null)
        }else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * The id is stored even when the icon is hidden, so a later setRightBtnEnable(true) uses it.
     */
    fun setRightBtnResource(id: Int) {
        rightBtnResource = id
        if(rightBtnEnabled && clearBtnEnabled.not()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(id, null), null)
        }else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun interface IconClickListener {
        fun onIconClick(view: android.view.View)
    }

    val clearTextOnIconClick: Boolean get() = clearBtnEnabled
    val notifyIconClick: Boolean get() = rightBtnEnabled
    /**
     * Each read builds a new wrapper around the stored listener, or returns null when none is set.
     */
    val iconClickListener: IconClickListener?
        get() = rightBtnClickListener?.let { listener -> IconClickListener { listener.onViewSelected(it) } }
    val rightBtnIcon: Int get() = rightBtnResource
    var isClearBtnEnabled: Boolean
        get() = clearBtnEnabled
        /**
         * The setter goes through setClearBtnEnable, so setting true also turns the right-button
         * flag on.
         */
        @JvmName("changeClearBtnEnabled") set(value) = setClearBtnEnable(value)
    /**
     * Adapts between OnClickListener and ViewSelectionListener in both directions. Each get
     * returns a new wrapper, so it never equals the listener that was set.
     */
    var rightBtnOnClickListener: android.view.View.OnClickListener?
        get() = rightBtnClickListener?.let { listener -> android.view.View.OnClickListener { listener.onViewSelected(it) } }
        set(value) { rightBtnClickListener = value?.let { listener -> ViewSelectionListener { listener.onClick(it) } } }
    var onRightBtnClickListener: ViewSelectionListener?
        get() = rightBtnClickListener
        @JvmName("putOnRightBtnClickListener") set(value) { rightBtnClickListener = value }
}
