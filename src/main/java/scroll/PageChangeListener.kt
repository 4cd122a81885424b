/*
 * Keeps exactly one indicator dot selected while pages scroll.
 */
package scroll

import gov.alvavo.card.view.CustomDotsIndicator

class PageChangeListener(private val indicator: CustomDotsIndicator) : indicator.PageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        val dots = indicator.dots
        if (dots.isEmpty()) return
        // With 3 dots, position 2 and offset 0.7, (2 + 1) % 3 = 0 selects the first dot; the empty
        // check above prevents a division by zero.
        val selected = (if (positionOffset > 0.5f) position + 1 else position) % dots.size
        dots.forEachIndexed { i, dot -> dot.isSelected = i == selected }
    }

    fun setPosition(position: Int, positionOffset: Float) = onPageScrolled(position, positionOffset)
}
