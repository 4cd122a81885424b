/*
 * A mutable holder for a message dialog's settings. It has read-only aliases and two five-argument
 * factories, which name the buttons either by side or by role.
 */
package app.listeners

import android.content.DialogInterface

/** What a screen's message dialog shows: texts, icon, the two buttons and their listeners. */
class DialogConfig(
    var title: String? = null,
    var message: String? = null,
    var icon: Int = 0,
    var positiveText: String? = null,
    var negativeText: String? = null,
    var positiveListener: DialogInterface.OnClickListener? = null,
    var negativeListener: DialogInterface.OnClickListener? = null,
    var neutralItemIndex: Int = 0,
    var isDismissOnTouchOutside: Boolean = false,
    var neutralItemVersion: Int = -1
) {
    /**
     * drawable and the two click-listener getters return icon and the two listeners under other
     * names; they are not copies.
     */
    val drawable get() = icon
    val positiveClickListener get() = positiveListener
    val negativeClickListener get() = negativeListener

    /**
     * When both listeners are typed OnClickListener or null, Kotlin picks the first factory
     * because it is more specific. The first text then becomes the left, negative button.
     */
    companion object {
        /** The left (negative) and right (positive) buttons given by side. */
        operator fun invoke(
            message: String?, left: String?, right: String?,
            leftClickListener: DialogInterface.OnClickListener?, rightClickListener: DialogInterface.OnClickListener?
        ) = DialogConfig(message = message, negativeText = left, positiveText = right,
            negativeListener = leftClickListener, positiveListener = rightClickListener)

        /**
         * Listeners come in as Any? and are cast: null stays null, but a non-listener object
         * throws ClassCastException. Here the first text is the positive button.
         */
        operator fun invoke(
            message: String?, positiveButtonText: String?, negativeButtonText: String?,
            positiveButtonClickListener: Any?, negativeButtonClickListener: Any?
        ) = DialogConfig(message = message, positiveText = positiveButtonText, negativeText = negativeButtonText,
            positiveListener = positiveButtonClickListener as DialogInterface.OnClickListener?,
            negativeListener = negativeButtonClickListener as DialogInterface.OnClickListener?)
    }
}
