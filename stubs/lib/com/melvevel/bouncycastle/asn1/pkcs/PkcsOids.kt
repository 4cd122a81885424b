// Stand-in for the vendor-bundled BouncyCastle's PKCSObjectIdentifiers under its shrunk name (c_2): the extension-request OID.
package com.melvevel.bouncycastle.asn1.pkcs

import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers

object PkcsOids {
    @JvmField val r: ASN1ObjectIdentifier = PKCSObjectIdentifiers.pkcs_9_at_extensionRequest
}
