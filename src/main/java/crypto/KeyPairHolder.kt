package crypto

import android.util.Base64
import javax.crypto.SecretKey

/**
 * An AES key for confidentiality and an HMAC-SHA256 key for integrity. Its text form is the two
 * keys in Base64, joined by ":".
 */
class KeyPairHolder(val confidentialityKey: SecretKey, val integrityKey: SecretKey) {
    override fun toString(): String =
        Base64.encodeToString(confidentialityKey.encoded, Base64.NO_WRAP) + ":" +
            Base64.encodeToString(integrityKey.encoded, Base64.NO_WRAP)
}
