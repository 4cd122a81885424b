/*
 * Pager callbacks: scroll progress within a position, and the position just selected.
 */
package app.view

interface PageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float)
    fun onPageSelected(position: Int)
}
