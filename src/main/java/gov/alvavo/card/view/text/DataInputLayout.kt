/*
 * A bordered text input whose binding reuses the check-box row binding: checkBox is the edit text,
 * image is the border and label holds the label or error message. The XML constructor reads
 * BorderAttr for length, hint, right button, clear button and label visibility. setError then
 * switches border drawable, text color and label together, and the error property reads that label
 * back.
 */
package gov.alvavo.card.view.text

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import app.binding.CheckBoxRowBinding
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText
import app.event.CommonUtils

class DataInputLayout : ConstraintLayout {

    private val binding: CheckBoxRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        inflate(context, R.layout.data_input_layout, this@DataInputLayout)

        binding = CheckBoxRowBinding.bindInput(this@DataInputLayout)

        (editText as CustomTextInputEditText).clearBtnEnabled = true

        // The inputClearBtnEnabled read below overwrites the earlier clearBtnEnabled = true, so
        // without that attribute the clear button ends up disabled.
        context.obtainStyledAttributes(attrs, R.styleable.BorderAttr, 0, 0).apply {

            // max length
            setMaxLength(getInt(R.styleable.BorderAttr_inputMaxLength, Int.MAX_VALUE))

            // text hint
            getString(R.styleable.BorderAttr_inputHint).let {
                setTextHint(it ?: "")
            }

            // right btn is visible
            (binding.checkBox as CustomTextInputEditText).setRightBtnEnable(getBoolean(R.styleable.BorderAttr_inputRightBtnEnable, false))

            // right btn res
            setRightBtnResource(getResourceId(R.styleable.BorderAttr_inputRightBtnResource, -1))

            // set button clear enabled
            binding.checkBox.clearBtnEnabled = getBoolean(R.styleable.BorderAttr_inputClearBtnEnabled, false)

            // set label visible
            (binding.label as TextView).visibility = if (getBoolean(R.styleable.BorderAttr_labelVisible, false)) View.VISIBLE else View.GONE

            recycle()
        }
    }

    fun setError(error: String?) = with(binding) {

        val resources = root.resources
        // TextUtils.isEmpty treats null and the empty string alike, so both restore the gray
        // border and hide and clear the label.
        val noError = TextUtils.isEmpty(error)

        with(checkBox as CustomTextInputEditText) {
            if (noError) {
                (image as View).background = CommonUtils.getDrawableCompat(resources, R.drawable.sp_corner_style_text_gray)
                setTextColor(CommonUtils.getColorCompat(resources, R.color.view_tab))
                (label as TextView).visibility = View.GONE
                label.text = ""
            } else {
                (image as View).background = CommonUtils.getDrawableCompat(resources, R.drawable.sp_corner_style_text_red)
                setTextColor(CommonUtils.getColorCompat(resources, R.color.text_error))
                (label as TextView).visibility = View.VISIBLE
                label.text = error
            }
        }
    }

    fun setMaxLength(maxLength: Int) {
        // -1 leaves the existing filters in place; any other value replaces the whole filter
        // array, so the attribute default Int.MAX_VALUE still installs a length filter.
        if (maxLength != -1) {
            binding.checkBox.let { editText ->
                (editText as CustomTextInputEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
        }
    }

    fun setRightBtnResource(rightBtnRes: Int) {
        // -1 is the attribute default, read when no resource was given.
        if (rightBtnRes == -1) return
        (binding.checkBox as CustomTextInputEditText).setRightBtnResource(rightBtnRes)
    }

    fun setTextHint(hint: String) {
        (binding.checkBox as CustomTextInputEditText).hint = hint
    }

    val editText: TextInputEditText get() = binding.checkBox as TextInputEditText

    /**
     * Reads the label back and maps empty text to null: after setError("Required") it returns
     * Required, and after setError(null) it returns null.
     */
    var error: String?
        get() = (binding.label as TextView).text?.toString()?.ifEmpty { null }
        /**
         * JvmName avoids a JVM clash with the setError(String?) function above.
         */
        @JvmName("updateError") set(value) { setError(value) }
}
