package billview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A bill parameter row: the picked name is editable, its value shown beside it. */
class ParameterInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(@JvmField val nameInput: EditText, @JvmField val valueText: TextView)

    val binding = Binding(EditText(context), TextView(context))

    init {
        addView(binding.nameInput)
        addView(binding.valueText)
    }
}
