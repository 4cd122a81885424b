/*
 * Holder of payment bundle builders. The private constructor leaves shared as the only instance.
 * Both methods delegate to RequestSigner: one for a payment number, the other for a list of
 * barcodes.
 */
package extras

import android.os.Bundle
import app.biometric.RequestSigner

class PaymentExtras private constructor() {
    fun forPaymentNo(paymentId: String, paymentNo: String): Bundle = RequestSigner.buildQueryBundle(paymentId, paymentNo)

    fun forBarcodes(itemId: String, barcodes: List<String>, type: String): Bundle = RequestSigner.buildFromList(itemId, barcodes, type)

    companion object {
        @JvmField val shared = PaymentExtras()
    }
}
