// Stand-in for the vendor-bundled BouncyCastle's GeneralName, filled field by field (an e-mail name).
package x509

import asn1.StringValue
import org.spongycastle.asn1.x509.GeneralName

class AltName {
    @JvmField var value: StringValue? = null

    fun toGeneralName(): GeneralName = GeneralName(GeneralName.rfc822Name, value?.toPrimitive())
}
