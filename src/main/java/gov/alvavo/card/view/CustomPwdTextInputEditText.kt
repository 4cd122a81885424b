/*
 * A password field whose trailing icon toggles between hidden and visible text. A right-button
 * click helper calls togglePasswordVisibility, which flips the input type and the icon together
 * and records the state in passwordHidden. setRightBtnImage loads, tints and places the icon at
 * the end of the field.
 */
package gov.alvavo.card.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import app.event.getColorCompat
import gov.alvavo.card.R
import kotlin.math.roundToInt
import ui.DialogClickListener

class CustomPwdTextInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet) :
TextInputEditText(context, attrs){

    /**
     * Starts true to match the initial selector_password icon. The toggle must keep this flag, the
     * icon and inputType in step.
     */
    private var passwordHidden = true

    init {
        // The toggle reads and writes state only on the field passed first, which is this view.
        DialogClickListener.setOnRightButtonClickListener(this) { togglePasswordVisibility(this, it) }
        compoundDrawablePadding =
            resources.getDimension(R.dimen.padding_x).roundToInt()
        setRightBtnImage(R.drawable.selector_password)
        this.context.obtainStyledAttributes(attrs, R.styleable.TintEditText, 0, 0)
            .recycle()
    }

    companion object{
        fun togglePasswordVisibility(input: CustomPwdTextInputEditText, editText: EditText) {
            if (input.passwordHidden) {
                input.setRightBtnImage(R.drawable.selector_password_view)
                // TYPE_CLASS_TEXT needs a variation combined in. The visible-password variation
                // shows plain text while keeping password-style input handling.
                input.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                input.passwordHidden = false
            } else {
                input.setRightBtnImage(R.drawable.selector_password)
                input.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                input.passwordHidden = true
            }
        }
    }

    private fun setRightBtnImage(resIds: Int) {
        ResourcesCompat.getDrawable(resources, resIds, null)?.let {
            // mutate gives this field its own drawable state, so tinting does not alter the shared
            // resource instance used by other views.
            val drawable = it.mutate()
            drawable.setTint(resources.getColorCompat(R.color.text))
            // The relative variant puts the icon at the end side, which becomes the left in
            // right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                it, null)
        }
    }
}
