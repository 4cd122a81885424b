// Stand-in for zxing-android-embedded's CaptureManager as its result callback uses it: the barcode view, the beeper and a handler.
package scanner

import android.os.Handler
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScanCaptureManager(@JvmField val barcodeView: DecoratedBarcodeView, @JvmField val beepManager: BeepManager, @JvmField val handler: Handler)
