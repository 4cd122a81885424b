// Stand-in for the MPKI SDK's CSR generator (vendor SDK, not served): a PKCS#10 request built and signed with spongycastle.
package com.melvevel.mpki

import asn1.ValueSet
import java.security.PrivateKey
import java.security.PublicKey
import org.spongycastle.jce.PKCS10CertificationRequest
import x509.DistinguishedName

class CSRGenerator(signatureAlgorithm: String, subject: DistinguishedName, key: PublicKey, attributes: ValueSet, signingKey: PrivateKey) {
    private val request = PKCS10CertificationRequest(signatureAlgorithm, subject.toX509Name(), key, attributes.toSet(), signingKey, null)

    val encoded: ByteArray get() = request.encoded
}
