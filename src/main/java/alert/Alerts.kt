/*
 * Shows a dialog with a title, a message and an icon, but no listener.
 */
package alert

import ui.BaseView

fun BaseView.showAlert(title: String, message: String, iconId: Int) = showDialog(title, message, iconId, null)
