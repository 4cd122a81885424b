/*
 * Stores the last location time as a single long in the preferences service, under a fixed group
 * and key.
 */
package app.location.prefs

import location.LastLocationTimeStore
import com.onesignal.core.internal.preferences.IPreferencesService

class LastLocationStore(
    private val _prefs: IPreferencesService
) :
    LastLocationTimeStore {
    /**
     * Reads pass -600000 as the default. The !! throws if the service returns null.
     */
    override var lastLocationTime: Long
        get() = _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -600000L)!!
        set(value) {
            _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", value)
        }
}
