/*
 * Adds a title and plain no-argument callbacks, wrapping each in an OnClickListener that ignores
 * the dialog and button index.
 */
package app.listeners

fun DialogConfig(
    title: String?, message: String?, leftButtonText: String?, rightButtonText: String?,
    leftButtonListener: () -> Unit, rightButtonListener: () -> Unit
) = DialogConfig(
    title = title, message = message, negativeText = leftButtonText, positiveText = rightButtonText,
    negativeListener = { _, _ -> leftButtonListener() }, positiveListener = { _, _ -> rightButtonListener() }
)
