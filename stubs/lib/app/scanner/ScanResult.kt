// Stand-in for zxing-android-embedded's BarcodeResult as the capture manager reads it: the zxing result and its camera frame.
package app.scanner

import com.google.zxing.Result

class ScanResult(@JvmField val result: Result, @JvmField val frame: Frame) {
    class Image(@JvmField val data: ByteArray, @JvmField val width: Int, @JvmField val height: Int)

    class Frame(@JvmField val image: Image, @JvmField val imageFormat: Int, @JvmField val rotation: Int)
}
