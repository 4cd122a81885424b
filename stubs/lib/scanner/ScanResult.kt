// Stand-in for zxing-android-embedded's BarcodeResult as the shrunk build reads it: the decoded zxing result.
package scanner

import com.google.zxing.Result

class ScanResult(@JvmField val decoded: Result)
