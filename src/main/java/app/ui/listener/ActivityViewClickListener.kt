/*
 * View click listener that runs one of three BillScanBaseActivity actions, chosen by kind.
 */
package app.ui.listener

import android.view.View

class ActivityViewClickListener(val activity: BillScanBaseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 shows the dialog and 1 the payment-number input; any other kind checks the
            // camera permission and scans.
            0 -> activity.showDialog()
            1 -> activity.showInputPaymentNoDialog()
            else -> activity.checkCameraPermissionAndScan()
        }
    }
}
