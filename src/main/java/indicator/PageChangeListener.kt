package indicator

interface PageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float)
}
