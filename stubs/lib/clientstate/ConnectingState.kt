// Stand-in for Play services' internal connecting state: starts connecting the holder's clients.
package clientstate

import android.content.Context
import android.os.Bundle
import apicalls.ApiCall
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import java.util.concurrent.locks.Lock

class ConnectingState(
    @JvmField val holder: ClientStateHolder,
    @JvmField val settings: Any?,
    @JvmField val apiSelection: Any?,
    @JvmField val availability: Any?,
    @JvmField val builder: Any?,
    @JvmField val lock: Lock,
    @JvmField val context: Context,
) : ClientState {
    @JvmField var connected = false
    @JvmField var failure: ConnectionResult? = null

    /**
     * Empty in this stub, so no client starts connecting, unlike the Play services connecting
     * state's begin.
     */
    override fun begin() {}
    override fun connect() {}
    override fun disconnect(): Boolean = true
    override fun execute(call: ApiCall?): ApiCall? = call
    override fun onConnected(bundle: Bundle?) { connected = true }
    override fun onConnectionSuspended(cause: Int) { connected = false }
    override fun onConnectionFailed(status: ConnectionResult?, api: Api<*>?, optional: Boolean) { failure = status }
}
