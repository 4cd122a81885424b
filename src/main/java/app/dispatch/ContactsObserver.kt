/*
 * Watches content changes and sends each onChange to one of three targets, chosen by the
 * constructor that built it: reloading device contacts into the service, raising a shared flag, or
 * resetting a ConfigLoader. The private primary constructor ties each kind to its target type, so
 * the casts in onChange match.
 */
package app.dispatch

import android.database.ContentObserver
import app.callback.AtomicFlagHolder
import app.util2.AppUtils
import com.google.android.gms.internal.measurement.ConfigLoader
import com.sinet.sinetsip.Contact
import com.sinet.sinetsip.SinetsipService

class ContactsObserver private constructor(val kind: Int, val target: Any) : ContentObserver(null) {

    constructor(holder: AtomicFlagHolder) : this(1, holder)

    constructor(loader: ConfigLoader) : this(2, loader)

    constructor(service: SinetsipService) : this(0, service)

    override fun onChange(selfChange: Boolean) {
        when (kind) {

            0 -> {
                AppUtils.logDebug("Contacts change")
                // Device contacts are reloaded and published only when the service's contacts mode
                // differs from the fixed value named here.
                if ("Sinetsip" != SinetsipService.contactsMode) {
                    val applicationContext = (target as SinetsipService).applicationContext
                    Contact.loadAndroidContacts(applicationContext)
                    Contact.contactsUpdate()
                }
            }

            // Sets the flag to true; repeated changes leave it true.
            1 -> {
                (target as AtomicFlagHolder).flag.set(true)
            }

            else -> {
                val h = target as ConfigLoader
                synchronized(h.e) {
                    h.f = null
                    h.c.run()
                }
                synchronized(h) {
                    val iterator = h.g.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }

        }
    }
}
