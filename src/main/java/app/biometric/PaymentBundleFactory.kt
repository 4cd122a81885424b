package app.biometric

import android.os.Bundle

/** The signed payment bundle of a bill's query parameters (RequestSigner.buildFromList). */
object PaymentBundleFactory {
    @JvmStatic
    fun createBundle(id: String?, params: List<Any?>, type: String?): Bundle =
        RequestSigner.buildFromList(id.orEmpty(), params.map { it.toString() }, type.orEmpty())
}
