package app.permission

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import app.ui.listener.BillScanBaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.QueryTaxActivity
import gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity

/** Opens the scanner once the camera permission is granted: kind 6 the bill QR scan, 7 the tax barcode scan. */
class CameraGrantCallback(private val kind: Int, private val host: Any) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (!granted) return
        if (kind == 6) {
            (host as BillScanBaseActivity).openScanQrCode()
        } else {
            val activity = host as QueryTaxActivity
            activity.startActivity(Intent(activity, ScanTaxBarcodeActivity::class.java))
            activity.overridePendingTransition(R.anim.activity_main_out, R.anim.activity_sub_in)
        }
    }
}
