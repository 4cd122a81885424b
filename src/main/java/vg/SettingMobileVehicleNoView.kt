package vg

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Screen side of the e-invoice mobile barcode setting, as SettingMobileVehicleNoPresenter drives it. */
interface SettingMobileVehicleNoView : BaseView {
    val lifecycleOwner: LifecycleOwner
    fun showMessageDialog(title: String, message: String, iconResId: Int, onDismiss: () -> Unit)
    fun showConfirmDialog(
        title: String,
        message: String,
        iconResId: Int,
        confirmHandler: () -> Unit,
        cancelHandler: DialogInterface.OnClickListener?,
        confirmText: String,
        cancelText: String
    )
    fun showRemoveSuccess()
}
