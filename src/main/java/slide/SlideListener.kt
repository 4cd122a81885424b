/*
 * Callbacks of a sliding panel: drag offset, opened, dismissed, close request.
 */
package slide

interface SlideListener {
    fun onSlide(offset: Float)
    fun onOpen()
    fun onDismiss()
    fun closeScreen()
}
