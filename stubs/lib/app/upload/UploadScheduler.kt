// Stand-in for datatransport's job scheduler (internal): reports whether a backend has events to upload.
package app.upload

import android.content.Context
import app.storage.EventStorage

class UploadScheduler(@JvmField val context: Context, @JvmField val eventStorage: EventStorage, @JvmField val config: SchedulingConfig) {
    fun needsUpload(backend: String): Boolean = eventStorage.hasPendingEventsFor(backend)
}
