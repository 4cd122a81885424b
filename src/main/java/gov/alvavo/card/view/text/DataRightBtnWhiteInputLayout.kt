/*
 * A custom white input row that inflates a layout holding an edit text, an icon and a right-hand
 * card button, then fills in the hint, text, icon and editability from XML attributes. After
 * construction, the exposed editText and rightBtn, the setters and the two click-listener methods
 * all act on the same binding that init creates.
 */
package gov.alvavo.card.view.text

import app.binding.CheckBoxRowBinding
import app.resources.StyleableIds
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText

/**
 * 含 右鍵 的白底 Input
 */
class DataRightBtnWhiteInputLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: CheckBoxRowBinding
    lateinit var editText: CustomTextInputEditText
        private set
    lateinit var rightBtn: MaterialCardView
        private set

    init {
        // Inflating with this as the root attaches the layout to this view, and the returned view
        // is what gets bound.
        val view = inflate(context, R.layout.item_right_btn_input, this)
        binding = CheckBoxRowBinding.bind(view)
        editText = binding.image as CustomTextInputEditText
        rightBtn = binding.checkBox as MaterialCardView

        // Attributes are read by index into SHADOW_IDS: 3 is the hint, 2 the text, 1 the icon
        // drawable and 0 the edit flag.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SHADOW_IDS, 0, 0)
        val hint = typedArray.getString(3)
        setTextHint(hint ?: "")
        val text = typedArray.getString(2)
        setText(text ?: "")
        // checkNotNull throws IllegalStateException when the XML gives no drawable, so every use
        // of this view must set that attribute.
        val image = checkNotNull(typedArray.getDrawable(1))
        setImageRes(image)

        // The flag defaults to true. When false, the field cannot take focus and its clear button
        // is off.
        val enableEdit = typedArray.getBoolean(0, true)
        with(binding.image as CustomTextInputEditText) {
            if (enableEdit) {
                isFocusable = true
                clearBtnEnabled = true
            } else {
                isFocusable = false
                clearBtnEnabled = false
            }
        }


        // Recycling must come after the last read, because the array cannot be read once it is
        // recycled.
        typedArray.recycle()
    }


    fun setTextHint(hint: String){
        (binding.image as CustomTextInputEditText).hint = hint
    }



    fun setImageRes(imageRes: Drawable) {
        (binding.label as ImageView).setImageDrawable(imageRes)
    }

    fun setText(text: String) {
        (binding.image as CustomTextInputEditText).setText(text)
    }

    /**
     * The same lambda goes on both the root and the edit text, so a tap on either one runs it.
     * Passing null still installs handlers, but they do nothing.
     */
    fun setOnClickListener(listener: (() -> Unit)?) {
        binding.root.setOnClickListener { listener?.invoke() }
        (binding.image as CustomTextInputEditText).setOnClickListener { listener?.invoke() }
    }


    fun setRightBtnOnClickListener(listener: (() -> Unit)?) {
        (binding.checkBox as MaterialCardView).setOnClickListener { listener?.invoke() }
    }



    companion object {
        const val DEFAULT_INDEX = 0


    }
}
