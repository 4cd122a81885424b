// Stand-in for the Sinet SIP SDK (not served): the contact base; the SDK's contact list stays empty.
package com.sinet.sinetsip

import android.content.Context

open class Contact {
    companion object {
        @JvmStatic
        fun loadAndroidContacts(context: Context) {}

        @JvmStatic
        fun contactsUpdate() {}
    }
}
