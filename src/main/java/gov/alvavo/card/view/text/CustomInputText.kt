/*
 * A labeled text field that inflates an edit text with an optional label and tips line, filled
 * from InputTextAttr in XML. Label and tips are hidden entirely when given null or empty text. A
 * null hint leaves the current hint unchanged.
 */
package gov.alvavo.card.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.NotNullCheck
import app.binding.CustomInputTextBinding
import gov.alvavo.card.R

class CustomInputText : ConstraintLayout {

    lateinit var binding: CustomInputTextBinding
        private set

    /**
     * Leaves binding uninitialized; inflateViews must be called before any setter, or reading
     * binding throws UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // inflate
        initViews()

        context.obtainStyledAttributes(attrs, R.styleable.InputTextAttr, 0, 0).apply {

            // text hint
            getString(R.styleable.InputTextAttr_text_hint).let {
                setInputTextHint(it ?: "")
            }

            // label
            getString(R.styleable.InputTextAttr_text_label).let {
                setInputTextLabel(it ?: "")
            }

            // tips
            getString(R.styleable.InputTextAttr_text_tips).let {
                setInputTextTips(it ?: "")
            }

            recycle()
        }
    }

    /**
     * With this as root, the layout is attached and inflate returns this view, so binding is bound
     * against the whole component. Each call inflates another copy.
     */
    private fun initViews() = with(View.inflate(context, R.layout.custom_input_text, this) as ConstraintLayout) {
        binding = CustomInputTextBinding.bind(this).apply {
            NotNullCheck.k(editText)
        }
    }

    fun setInputTextHint(hint: String?) {
        if (hint != null) binding.editText.hint = hint
    }

    fun setInputTextLabel(label: String?) {
        if (label != null && label.isNotEmpty()) {
            binding.label.visibility = View.VISIBLE
            binding.label.text = label
        } else {
            binding.label.visibility = View.GONE
        }
    }

    fun setInputTextTips(tips: String?) {
        if (tips != null && tips.isNotEmpty()) {
            binding.tips.visibility = View.VISIBLE
            binding.tips.text = tips
        } else {
            binding.tips.visibility = View.GONE
        }
    }

    /**
     * Renamed for the JVM because the binding property already generates a getBinding getter.
     */
    @JvmName("bindingOf") fun getBinding() = binding
    fun inflateViews() = initViews()
}
