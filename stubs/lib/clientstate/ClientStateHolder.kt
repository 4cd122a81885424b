// Stand-in for Play services' internal GoogleApiClient implementation state: its clients, current connection state and the lock guarding it.
package clientstate

import android.content.Context
import com.google.android.gms.common.api.Scope
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class ClientStateHolder(@JvmField val appContext: Context) {
    @JvmField val lock = ReentrantLock()
    @JvmField val condition: Condition = lock.newCondition()
    @JvmField val clients = LinkedHashMap<Any?, Any?>()
    @JvmField val apiClient = ApiClient()
    lateinit var state: ClientState
    @JvmField var connectionSettings: Any? = null
    @JvmField var apiSelection: Any? = null
    @JvmField var availability: Any? = null
    @JvmField var builder: Any? = null

    class ApiClient {
        @JvmField var scopes: Set<Scope> = emptySet()
    }
}
