/*
 * A password field with a length limit, a hint and an error label below it. Init reads the limit,
 * hint and starting label visibility from BORDER_IDS. setError then switches the border drawable,
 * the text color and the label together between the normal state and the error state, and errorMsg
 * reads back whatever the label shows.
 */
package gov.alvavo.card.view.text

import app.binding.CheckBoxRowBinding
import app.event.CommonUtils
import app.resources.StyleableIds
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomPwdTextInputEditText

/**
 * 密語輸入
 */
class PwdDataInputLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var binding: CheckBoxRowBinding
    lateinit var editText: TextInputEditText
        private set

    init {
        val view = inflate(context, R.layout.item_pwd_data_input, this)
        binding = CheckBoxRowBinding.bindInput(view)
        editText = binding.checkBox as CustomPwdTextInputEditText

        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.BORDER_IDS, 0, 0)
        // With no attribute the default is Int.MAX_VALUE, so a LengthFilter is still installed,
        // but it never limits the input in practice.
        val maxLen = typedArray.getInt(5, Int.MAX_VALUE)
        setMaxLength(maxLen)

        val hint = typedArray.getString(4)
        setTextHint(hint ?: "")

        // Unless labelVisible is true, the label starts hidden. It still becomes visible when
        // setError receives a message.
        val labelVisible = typedArray.getBoolean(3, false)
        (binding.label as TextView).visibility = if (labelVisible) VISIBLE else GONE

        typedArray.recycle()
    }

    /**
     * A null or empty message restores the default border and blue text, then hides and clears the
     * label. Any other text sets the error border and red text and shows the message. For example,
     * setError("x") followed by setError(null) leaves errorMsg as "".
     */
    fun setError(errorMsg: String?) {
        val resources = binding.root.resources
        if (TextUtils.isEmpty(errorMsg)) {
            (binding.image as ConstraintLayout).background = CommonUtils.getDrawableCompat(resources, R.drawable.bg_border_default)
            (binding.checkBox as CustomPwdTextInputEditText).setTextColor(CommonUtils.getColorCompat(resources, R.color.blue_600))
            (binding.label as TextView).visibility = GONE
            (binding.label as TextView).text = ""
            return
        }
        (binding.image as ConstraintLayout).background = CommonUtils.getDrawableCompat(resources, R.drawable.bg_border_error)
        (binding.checkBox as CustomPwdTextInputEditText).setTextColor(CommonUtils.getColorCompat(resources, R.color.red_error))
        (binding.label as TextView).visibility = VISIBLE
        (binding.label as TextView).text = errorMsg
    }

    /**
     * The label's current text is returned, so the value follows the last setError call.
     */
    val errorMsg: String
        get() {
            return (binding.label as TextView).text.toString()
        }

    /**
     * A null value leaves the filters unchanged. Any other value replaces every existing filter
     * with this single length filter.
     */
    fun setMaxLength(maxLen: Int?) {
        if (maxLen != null) {
            val array: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxLen))
            (binding.checkBox as CustomPwdTextInputEditText).filters = array
        }

    }


    fun setTextHint(hint: String){
        (binding.checkBox as CustomPwdTextInputEditText).hint = hint
    }
}
