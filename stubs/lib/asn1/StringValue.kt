// Stand-in for the vendor-bundled BouncyCastle's DERIA5String: an ASCII string value.
package asn1

import org.spongycastle.asn1.DERIA5String

class StringValue(@JvmField val text: String?) {
    fun toPrimitive(): DERIA5String = DERIA5String(text ?: "")
}
