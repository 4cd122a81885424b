// Stand-in for play-services-base's connection callbacks of a composite client (internal): connected, suspended, failed.
package gmsclient

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult

interface ConnectionListener {
    fun onConnected(connectionHint: Bundle?)
    fun onConnectionSuspended(cause: Int)
    fun setResult(result: ConnectionResult?)
}
