/*
 * Inflates a colored tag with an icon and a text, set from the LabelAttr color and text in XML;
 * both setters can restyle it later.
 */
package gov.alvavo.card.view.tag

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardLayoutBinding
import gov.alvavo.card.R
import app.event.CommonUtils

open class TagView : ConstraintLayout {

    private val binding: CardLayoutBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val view = LayoutInflater.from(context).inflate(R.layout.card_label_layout, this@TagView, false)
        addView(view)

        binding = CardLayoutBinding.bind(view)

        // Without label_color the view_click color is used; without label_text the tag shows empty
        // text.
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
     * One color drives both the container background and the icon tint. Subclass overrides run
     * from this constructor, before the subclass's own properties are set.
     */
    open fun setTagColor(@ColorInt color: Int) = with(binding) {
        container.setBackgroundColor(color)
        imageView.imageTintList = ColorStateList.valueOf(color)
    }

    open fun setTagText(tagText: String) {
        binding.textView.text = tagText
    }
}
