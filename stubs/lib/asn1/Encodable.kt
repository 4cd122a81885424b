// Stand-in for the vendor-bundled BouncyCastle's ASN1Encodable (old API): an object with a DER form.
package asn1

import org.spongycastle.asn1.ASN1Primitive

interface Encodable {
    val dERObject: ASN1Primitive
}
