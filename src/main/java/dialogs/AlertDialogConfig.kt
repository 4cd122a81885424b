/*
 * Immutable set of alert settings: texts, icon, button labels and listeners, gravity,
 * cancelability and width, compared by value.
 */
package dialogs

import android.content.DialogInterface

data class AlertDialogConfig(
    val title: String?,
    val message: String?,
    val icon: Int,
    val positiveText: String?,
    val negativeText: String?,
    val positiveListener: DialogInterface.OnClickListener?,
    val negativeListener: DialogInterface.OnClickListener?,
    val gravity: Int,
    val cancelable: Boolean,
    val width: Int
)
