// Stand-in for Play services' internal client connection callbacks (connected, suspended, failed).
package apiclient

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult

interface ConnectionListener {
    fun onConnected(bundle: Bundle?)
    fun onConnectionSuspended(i: Int)
    fun onConnectionFailed(result: ConnectionResult)
}
