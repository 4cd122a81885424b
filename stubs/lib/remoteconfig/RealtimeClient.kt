// Stand-in for firebase-config's ConfigRealtimeHandler (firebase-config is not served): holds what realtime updates need.
package remoteconfig

import android.content.Context
import com.google.firebase.FirebaseApp
import java.util.concurrent.ScheduledExecutorService

/**
 * Only holds these parts; firebase-config's handler streams updates to the listeners added to it.
 */
class RealtimeClient(
    @JvmField val app: FirebaseApp,
    @JvmField val installations: com.google.firebase.installations.FirebaseInstallationsApi,
    @JvmField val fetchHandler: FetchHandler,
    @JvmField val cacheClient: CacheClient,
    @JvmField val context: Context,
    @JvmField val namespace: String,
    @JvmField val listeners: MutableSet<Any?>,
    @JvmField val metadataClient: MetadataClient,
    @JvmField val executor: ScheduledExecutorService
)
