/*
 * Lists what the coupon amount screen must provide: the store name, event logging, a two-button
 * confirm dialog and an error dialog.
 */
package vg

import android.content.DialogInterface
import android.os.Bundle
import app.listeners.HostView

/** Screen side of the coupon amount entry, as EnterCouponAmountPresenter drives it. */
interface EnterCouponAmountView : HostView {
    fun setStoreName(name: String)
    fun logEvent(eventName: String?, bundle: Bundle?)
    fun showConfirmDialog(title: String, message: String, iconRes: Int, positive: DialogInterface.OnClickListener?,
                          negative: DialogInterface.OnClickListener?, positiveText: String, negativeText: String)
    /**
     * By default it forwards the same arguments to the showDialog it inherits from HostView.
     */
    fun showErrorDialog(title: String, message: String, iconRes: Int, listener: DialogInterface.OnClickListener?) = showDialog(title, message, iconRes, listener)
}
