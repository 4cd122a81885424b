/*
 * An input row with an icon button on the right, set up from ShadowAttr in XML: hint, text, a
 * required icon, an optional word over the icon, editability and background. Clicks go through
 * ForwardingClickListener around one Callback, with the numbers 0, 1 and 2 for the row, the field
 * and the right button.
 */
package gov.alvavo.card.view.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import callback.Callback
import com.google.android.material.card.MaterialCardView
import app.binding.DataRightBtnInputBinding
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText
import app.ticket.widget.ForwardingClickListener

class DataRightBtnInputLayout : ConstraintLayout {

    val binding: DataRightBtnInputBinding

    val editText: CustomTextInputEditText
        get() = binding.editText

    val rightBtn: MaterialCardView
        get() = binding.rightBtn

    companion object {
        private const val DEFAULT_MODE = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // inflate
        val view = View.inflate(context, R.layout.data_right_btn_input_layout, this) as ConstraintLayout
        // Inflating with this as root attaches the layout and returns this view, which is what
        // gets bound.
        binding = DataRightBtnInputBinding.bind(view)

        // inputIcon is required, because a missing drawable makes the !! below throw during
        // inflation. inputText_Enable defaults to true.
        context.obtainStyledAttributes(attrs, R.styleable.ShadowAttr, DEFAULT_MODE, DEFAULT_MODE).apply {

            // hint
            getString(R.styleable.ShadowAttr_inputText_Hint).let { hint ->
                setTextHint(hint ?: "")
            }

            // text
            getString(R.styleable.ShadowAttr_inputText_Text).let { text ->
                setText(text ?: "")
            }

            // image
            getDrawable(R.styleable.ShadowAttr_inputIcon).let { res ->
                setImageRes(res!!)
            }
            // the right button's word, where one is given, over its icon
            getString(R.styleable.ShadowAttr_inputIcon_Text)?.let { word ->
                binding.rightBtn.addView(android.widget.TextView(context).apply { text = word; setTextColor(android.graphics.Color.WHITE); textSize = 11f },
                    android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            }

            // text enable
            if (getBoolean(R.styleable.ShadowAttr_inputText_Enable, true)) {
                editText.apply {
                    isFocusable = true
                    clearBtnEnabled = true
                }

            } else {
                editText.apply {
                    // A non-focusable field cannot be typed into, but it still takes the click
                    // wired by setOnClickListener.
                    isFocusable = false
                    clearBtnEnabled = false
                }
            }

            // background
            getDrawable(R.styleable.ShadowAttr_inputBackground)?.let { background ->
                binding.root.background = background
            }

            recycle()
        }
    }

    fun setImageRes(imageRes: Drawable) {
        binding.image.setImageDrawable(imageRes)
    }

    /**
     * An overload taking Callback, not an override, so View.setOnClickListener stays available. A
     * wrapper is installed even for null, which keeps both views clickable.
     */
    fun setOnClickListener(onClick: Callback?) {
        binding.root.setOnClickListener(ForwardingClickListener(onClick, 0))
        binding.editText.setOnClickListener(ForwardingClickListener(onClick, 1))
    }

    fun setRightBtnOnClickListener(onClick: Callback?) {
        binding.rightBtn.setOnClickListener(ForwardingClickListener(onClick, 2))
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun setTextHint(hint: String) {
        binding.editText.hint = hint
    }

    var rightBtnOnClickListener: Callback? = null
        /**
         * The property changes only when assigned here; calling setRightBtnOnClickListener
         * directly leaves it as it was. JvmName avoids a clash with that function.
         */
        @JvmName("assignRightBtnOnClickListener") set(value) { field = value; setRightBtnOnClickListener(value) }
}
