/*
 * A widget built in code that inflates input_field into itself and offers setters for border
 * color, hint, label, right-side drawable and displayed value. The hasStroke and rightBtnResource
 * properties store the new value and then call the matching set function. The JvmName annotations
 * give these setters and the binding getter their own JVM names, so they do not clash with the
 * explicit setHasStroke, setRightBtnResource and getBinding functions.
 */
package app.ticket.widget

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InputFieldBinding
import app.event.getDrawableCompat
import gov.alvavo.card.R

class InputFieldView(context: Context) : ConstraintLayout(context) {

    @get:JvmName("fieldBinding")
    lateinit var binding: InputFieldBinding

    init {
        // inflate attaches the layout to this view, so binding looks up the child views under this
        // view.
        binding = InputFieldBinding.bind(View.inflate(context, R.layout.input_field, this))
    }

    fun setHasStroke(hasStroke: Boolean) {
        if (hasStroke) {
            binding.strokeView.background = getDrawableCompat(resources, R.drawable.border_red)
        } else {
            binding.strokeView.background = getDrawableCompat(resources, R.drawable.border_gray)
        }
    }

    /**
     * A null hint keeps the existing hint, while an empty string clears it.
     */
    fun setInputTextHint(text: String?) {
        if (text != null) {
            binding.inputView.hint = text
        }
    }

    /**
     * Null or empty hides the label with GONE, so it takes up no space.
     */
    fun setInputTextLabel(text: String?) {
        if (!text.isNullOrEmpty()) {
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.text = text
        } else {
            binding.labelView.visibility = View.GONE
        }
    }

    fun setRightBtnResource(resId: Int) {
        // -1 removes every compound drawable, and it is also rightBtnResource's default.
        if (resId == -1) {
            binding.inputView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.inputView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(resId, null),
                null
            )
        }
    }

    fun getBinding(): InputFieldBinding = binding

    /**
     * Calling setHasStroke directly changes the border but not this field, so the two can
     * disagree.
     */
    var hasStroke: Boolean = false
        @JvmName("updateHasStroke") set(value) {
            field = value
            setHasStroke(value)
        }

    var rightBtnResource: Int = -1
        @JvmName("updateRightBtnResource") set(value) {
            field = value
            setRightBtnResource(value)
        }

    /**
     * A null value sets null text, which clears valueField.
     */
    fun setValue(value: Any?, description: String?) {
        binding.clickField.text = description
        binding.valueField.setText(value?.toString())
    }
}
