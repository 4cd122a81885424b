// zxing-android-embedded BarcodeResult under the name its callers use.
package scanner

typealias BarcodeResultWrapper = com.journeyapps.barcodescanner.BarcodeResult
