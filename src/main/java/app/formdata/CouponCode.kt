/*
 * Derives short codes from a user's fields: the first six characters of toHex over the secret's
 * SHA256 digest, the same over the card number plus four of its characters, and a four-character
 * check over all inputs and both codes. toString shows the secret only as its hash.
 */
package app.formdata

import app.biometric.toHex
import java.security.MessageDigest
import java.util.Locale

class CouponCode(
    val uid: String, val birthDate: String, val mobile: String, val secret: String, val cardNo: String
) {
    val secretHash = MessageDigest.getInstance("SHA256").apply { update(secret.toByteArray()) }
        .digest().toHex().substring(0, 6).uppercase(Locale.getDefault())
    /**
     * cardNo needs at least ten characters; for "AB12345678" this appends "B" and "678".
     */
    val cardCode = MessageDigest.getInstance("SHA256").apply { update(cardNo.toByteArray()) }
        .digest().toHex().substring(0, 6).uppercase(Locale.getDefault()).plus(cardNo.substring(1, 2))
        .plus(cardNo.substring(7, 10))
    /**
     * Declared after secretHash and cardCode because properties initialize in order and this reads
     * both.
     */
    val checkCode = MessageDigest.getInstance("SHA256").apply {
        update(
            (uid + birthDate + mobile + secretHash + cardCode).toByteArray()
        )
    }.digest().toHex().substring(0, 4).uppercase(Locale.getDefault())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponCode) return false
        if (uid != other.uid) return false
        if (birthDate != other.birthDate) return false
        if (mobile != other.mobile) return false
        if (secret != other.secret) return false
        if (cardNo != other.cardNo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + secret.hashCode()
        result = 31 * result + cardNo.hashCode()
        return result
    }

    override fun toString(): String {
        return "a=$uid,b=$birthDate,c=$mobile,d=$secretHash,e=$cardCode,z=$checkCode"
    }
}
