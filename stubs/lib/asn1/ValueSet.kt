// Stand-in for the vendor-bundled BouncyCastle's DERSet of one element (extensions or a CSR attribute).
package asn1

import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.ASN1Set
import org.spongycastle.asn1.DERSet
import x509.CsrAttribute
import x509.Extensions

class ValueSet(@JvmField val element: Any) {
    fun toSet(): ASN1Set = DERSet(
        when (element) {
            is Extensions -> element.toX509Extensions()
            is CsrAttribute -> element.toAttribute()
            else -> element as ASN1Encodable
        }
    )
}
