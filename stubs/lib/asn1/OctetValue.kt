// Stand-in for the vendor-bundled BouncyCastle's DEROctetString, filled field by field.
package asn1

import org.spongycastle.asn1.DEROctetString

class OctetValue {
    @JvmField var bytes: ByteArray? = null

    fun toPrimitive(): DEROctetString = DEROctetString(bytes ?: ByteArray(0))
}
