// Stand-in: the fingerprint-sensor vendor SDK (Synaptics) that the redeem screen readies; no sensor is driven here.
package sdk

import android.content.Context

object Synaptics {
    @JvmStatic
    fun prepare(context: Context) {
    }
}
