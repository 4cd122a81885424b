/*
 * A text-only tag that inflates a layout with one text, takes its color and text from LabelAttr in
 * XML, and exposes setters to change both later.
 */
package gov.alvavo.card.view.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardTextBinding2
import gov.alvavo.card.R
import app.event.CommonUtils

class TextTagView : ConstraintLayout {

    private val binding: CardTextBinding2

    /**
     * The only constructor needs an AttributeSet, so the view is built from XML attributes rather
     * than from a bare context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val view = LayoutInflater.from(context).inflate(R.layout.card_text_layout, this@TextTagView, false)
        addView(view)

        binding = CardTextBinding2.bind(view)

        context.obtainStyledAttributes(attrs, R.styleable.LabelAttr, 0, 0).apply {
            // color
            setTagColor(getColor(R.styleable.LabelAttr_label_color, CommonUtils.getColorCompat(resources, R.color.view_click)))
            // text
            getString(R.styleable.LabelAttr_label_text).let {
                setTagText(it ?: "")
            }
            recycle()
        }
    }

    /**
     * Only the layout background is colored; this layout has no icon to tint.
     */
    fun setTagColor(@ColorInt color: Int) = binding.layout.setBackgroundColor(color)

    fun setTagText(tagText: String) {
        binding.textView.text = tagText
    }
}
