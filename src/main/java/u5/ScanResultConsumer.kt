/*
 * Hands each scanned barcode result to the tax barcode screen's onTaxBarcodeScanned.
 */
package u5

import com.journeyapps.barcodescanner.BarcodeResult
import gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity
import io.reactivex.rxjava3.functions.Consumer

class ScanResultConsumer(private val activity: ScanTaxBarcodeActivity) : Consumer<BarcodeResult> {
    override fun accept(result: BarcodeResult) = activity.onTaxBarcodeScanned(result)
}
