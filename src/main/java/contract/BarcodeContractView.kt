/*
 * Shows a named barcode image; the bitmap may be null.
 */
package contract

import android.graphics.Bitmap

interface BarcodeContractView {
    fun showBarcode(barcodeName: String, bitmap: Bitmap?)
}
