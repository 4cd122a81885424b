// Stand-in for the vendor-bundled BouncyCastle's PKCS#10 Attribute, filled field by field.
package x509

import org.spongycastle.asn1.ASN1ObjectIdentifier as Oid
import asn1.ValueSet
import org.spongycastle.asn1.pkcs.Attribute

class CsrAttribute {
    @JvmField var type: Oid? = null
    @JvmField var values: ValueSet? = null

    fun toAttribute(): Attribute = Attribute(type, values!!.toSet())
}
