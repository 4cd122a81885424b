// Stand-in for the vendor-bundled BouncyCastle's X509Extension, filled field by field.
package x509

import asn1.OctetValue
import org.spongycastle.asn1.x509.X509Extension

class Extension {
    @JvmField var critical = false
    @JvmField var value: OctetValue? = null

    fun toX509Extension(): X509Extension = X509Extension(critical, value?.toPrimitive())
}
