// Stand-in for the vendor-bundled BouncyCastle's X509Name, filled field by field (OIDs, values, and whether each joins the previous with '+').
package x509

import java.util.Hashtable
import java.util.Locale
import java.util.Vector
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.x509.X509Name

class DistinguishedName {
    @JvmField var style: Any? = null
    @JvmField var oids: Vector<Any?>? = null
    @JvmField var values: Vector<Any?>? = null
    @JvmField var joined: Vector<Any?>? = null

    /**
     * Ignores joined and style; the built X509Name treats every value as separate.
     */
    fun toX509Name(): X509Name = X509Name(oids, values)

    companion object {
        @JvmField val lookup: Hashtable<*, *> = X509Name.DefaultLookUp
        @JvmField val SEPARATE: Boolean = false
        @JvmField val JOINED: Boolean = true

        @JvmStatic
        fun decodeOid(name: String, lookup: Hashtable<*, *>): ASN1ObjectIdentifier {
            val trimmed = name.trim()
            if (trimmed.uppercase(Locale.ROOT).startsWith("OID.")) return ASN1ObjectIdentifier(trimmed.substring(4))
            // Guards empty text, which BouncyCastle indexes unguarded.
            if (trimmed.isNotEmpty() && trimmed[0] in '0'..'9') return ASN1ObjectIdentifier(trimmed)
            return lookup[trimmed.lowercase(Locale.ROOT)] as ASN1ObjectIdentifier?
                ?: throw IllegalArgumentException("Unknown object id - $trimmed - passed to distinguished name")
        }
    }
}
