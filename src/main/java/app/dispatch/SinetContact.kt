/*
 * Holds a contact's display name, optional number, kind code, the id passed in as rawContactId and
 * an optional avatar bitmap, on top of the sip library's Contact.
 */
package app.dispatch

import android.graphics.Bitmap
import com.sinet.sinetsip.Contact

class SinetContact : Contact {
    @JvmField
    val name: String
    @JvmField
    val number: String?
    @JvmField
    val kind: Int
    @JvmField
    val contactId: Long
    @JvmField
    var avatar: Bitmap? = null

    constructor(name: String, number: String?, kind: Int, rawContactId: Long) : super() {

        this.name = name
        this.number = number
        this.kind = kind
        this.contactId = rawContactId
    }
}
