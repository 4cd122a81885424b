// Stand-in for zxing-android-embedded's BarcodeCallback as the shrunk code names it: results arrive through t, result points through n.
package T5

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

interface a_2 : BarcodeCallback {
    fun t(result: b_2)
    fun n(resultPoints: List<*>) {}
    override fun barcodeResult(result: BarcodeResult) = t(b_2(result))
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) = n(resultPoints)
}
