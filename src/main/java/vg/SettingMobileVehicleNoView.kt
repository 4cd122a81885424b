/*
 * Every default here casts the implementer: lifecycleOwner to LifecycleOwner and the dialogs to
 * app.listeners.BaseActivity, so an implementer of another kind throws ClassCastException once one
 * of them is used.
 */
package vg

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Screen side of the e-invoice mobile barcode setting, as SettingMobileVehicleNoPresenter drives it; the screens' own dialogs serve it. */
interface SettingMobileVehicleNoView : BaseView {
    val lifecycleOwner: LifecycleOwner get() = this as LifecycleOwner
    /**
     * The no-argument onDismiss is wrapped into a click listener that ignores which dialog and
     * button fired.
     */
    fun showMessageDialog(title: String, message: String, iconResId: Int, onDismiss: () -> Unit) =
        (this as app.listeners.BaseActivity).showMessageDialog(title, message, iconResId, { _, _ -> onDismiss() })
    /**
     * Only the confirm side is adapted from a lambda; cancelHandler is passed on as it is and may
     * be null.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        iconResId: Int,
        confirmHandler: () -> Unit,
        cancelHandler: DialogInterface.OnClickListener?,
        confirmText: String,
        cancelText: String
    ) = (this as app.listeners.BaseActivity).showConfirmDialog(title, message, iconResId, { _, _ -> confirmHandler() }, cancelHandler, confirmText, cancelText)
    /**
     * Success on removal just calls finish and shows nothing.
     */
    fun showRemoveSuccess() = finish()
}
