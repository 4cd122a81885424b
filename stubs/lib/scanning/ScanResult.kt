// Stand-in for zxing-android-embedded's BarcodeResult: the decoded zxing Result.
package scanning

class ScanResult(@JvmField val decoded: com.google.zxing.Result) {
    val result get() = decoded
}
