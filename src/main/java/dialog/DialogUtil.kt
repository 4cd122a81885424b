/*
 * Offers a Java-callable one-button dialog by forwarding to DialogUtils.showAlert, which builds,
 * shows and returns the dialog.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface

object DialogUtil {
    /**
     * Despite its name, onDismiss becomes the OK button's listener in showAlert.
     */
    @JvmStatic
    fun showDialog(
        context: Any,
        title: String?,
        content: String?,
        icon: Int = 0,
        onDismiss: DialogInterface.OnClickListener? = null
    ): Dialog = DialogUtils.showAlert(context, title, content, icon, onDismiss)
}
