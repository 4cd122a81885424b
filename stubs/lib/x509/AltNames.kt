// Stand-in for the vendor-bundled BouncyCastle's GeneralNames of one name.
package x509

import asn1.Encodable
import org.spongycastle.asn1.ASN1Primitive
import org.spongycastle.asn1.x509.GeneralNames

class AltNames(@JvmField val name: AltName) : Encodable {
    override val dERObject: ASN1Primitive get() = GeneralNames(name.toGeneralName()).toASN1Primitive()
}
