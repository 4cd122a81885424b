/*
 * A single shared instance forwards bundle building to RequestSigner: one method for a query and
 * one for a list of ids.
 */
package app.binding

import android.os.Bundle
import app.biometric.RequestSigner

class PayTaipeiBundles private constructor() {
    fun forQuery(queryType: String, input: String): Bundle = RequestSigner.buildQueryBundle(queryType, input)
    /**
     * A null id is passed on as an empty string, so this path never hands RequestSigner a null id.
     */
    fun forIds(id: String?, ids: List<String>, type: String): Bundle = RequestSigner.buildFromList(id ?: "", ids, type)

    companion object {
        @JvmField val shared = PayTaipeiBundles()
    }
}
