// Stand-in for Play services' internal two-client connection: one outcome under a lock, reported to its callbacks.
package apiclient

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import java.util.concurrent.locks.ReentrantLock

class CompositeConnection(@JvmField val callbacks: ConnectionListener) {
    @JvmField val lock = ReentrantLock()
    @JvmField var pendingSuspend = false
    @JvmField var connectionResult: ConnectionResult? = null

    companion object {
        @JvmStatic
        fun dispatchSuspended(connection: CompositeConnection, cause: Int) = connection.callbacks.onConnectionSuspended(cause)

        @JvmStatic
        fun checkConnected(connection: CompositeConnection) {
            val result = connection.connectionResult ?: return
            if (result.isSuccess) connection.callbacks.onConnected(Bundle()) else connection.callbacks.onConnectionFailed(result)
        }
    }
}
