// Stand-in for play-services-base's composite API client (internal): two connections under one lock.
package gmsclient

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CompositeClient(@JvmField val callbacks: GoogleApiClient.ConnectionCallbacks) {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField var connectionHint: Bundle? = null
    @JvmField var firstResult: Any? = null
    @JvmField var secondResult: ConnectionResult? = null
    @JvmField var suspendPending = false
    @JvmField var lastHeartbeat = 0L

    companion object {
        @JvmStatic
        fun lastHeartbeatTimeStamp(client: CompositeClient) {
            client.lastHeartbeat = System.currentTimeMillis()
        }

        @JvmStatic
        fun dispatchSuspended(client: CompositeClient, cause: Int) {
            client.callbacks.onConnectionSuspended(cause)
        }
    }
}
