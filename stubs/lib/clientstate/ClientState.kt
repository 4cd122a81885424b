// Stand-in for Play services' internal client connection state (one state of GoogleApiClient's state machine).
package clientstate

import android.os.Bundle
import apicalls.ApiCall
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api

interface ClientState {
    fun begin()
    fun connect()
    fun disconnect(): Boolean
    fun execute(call: ApiCall?): ApiCall?
    fun onConnected(bundle: Bundle?)
    fun onConnectionSuspended(cause: Int)
    fun onConnectionFailed(status: ConnectionResult?, api: Api<*>?, optional: Boolean)
}
