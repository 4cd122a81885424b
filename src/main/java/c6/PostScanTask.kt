/*
 * Runnable that, when run, starts the tax-barcode activity's scan on the binding's scanner view.
 */
package c6

import gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity
import mg.ScanTaxBarcodeBinding

class PostScanTask(private val binding: ScanTaxBarcodeBinding, private val activity: ScanTaxBarcodeActivity) : Runnable {
    override fun run() {
        activity.startScan(binding.scannerView)
    }
}
