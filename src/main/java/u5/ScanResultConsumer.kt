package u5

import com.journeyapps.barcodescanner.BarcodeResult as ScanResult
import gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity
import io.reactivex.rxjava3.functions.Consumer

class ScanResultConsumer(private val activity: ScanTaxBarcodeActivity) : Consumer<ScanResult> {
    override fun accept(result: ScanResult) = activity.onTaxBarcodeScanned(result)
}
