// Stand-in for the vendor-bundled BouncyCastle's X509Extensions, filled field by field (ordered extensions by OID).
package x509

import java.util.Hashtable
import java.util.Vector
import org.spongycastle.asn1.x509.X509Extension
import org.spongycastle.asn1.x509.X509Extensions

class Extensions {
    @JvmField var byOid: Hashtable<Any?, Any?>? = null
    @JvmField var order: Vector<Any?>? = null

    fun toX509Extensions(): X509Extensions {
        val converted = Hashtable<Any?, Any?>()
        byOid?.forEach { (oid, extension) -> converted[oid] = (extension as Extension).toX509Extension() }
        return X509Extensions(order, converted)
    }

    companion object {
        @JvmField val ALT_NAME_OID = X509Extension.subjectAlternativeName
    }
}
