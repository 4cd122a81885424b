/*
 * Builds signed query strings for card service requests and puts each in a Bundle under
 * "parameter". Each builder gathers its values as tokens, sorts them as strings, joins them,
 * appends the decoded secret and takes a SHA-256 hex digest as the CheckCode; the same values then
 * go into the query text. uuid, deviceId and lang are lateinit and must be set (directly or
 * through language and androidId) before any builder runs, or the first read throws. The trailing
 * members are aliases that forward to the builders and properties.
 */
package app.biometric

import android.os.Bundle
import app.formdata.Fields
import logging.AppLog
import strings.StringDecoder
import core.Z85
import gov.alvavo.card.api.entity.my.User
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale

object RequestSigner {

    /**
     * Lowercase digits, so toHex output is lowercase: byte 0xAB gives "ab".
     */
    private val hexDigits = "0123456789abcdef".toCharArray()

    val clientId: String
    val secret: String
    lateinit var uuid: String
    lateinit var deviceId: String
    lateinit var lang: String

    init {
        // Decoded once when the object is first used: StringDecoder, then Z85, then UTF-8 text.
        // Both values stay fixed for the life of the process.
        clientId = String(Z85.Z85Decoder(StringDecoder.decode(1283492346810417453L)), Charsets.UTF_8)
        secret = String(Z85.Z85Decoder(StringDecoder.decode(1283492016097935661L)), Charsets.UTF_8)
    }

    fun toHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking undoes sign extension: byte -1 becomes 255, which maps to "ff" instead of
            // indexing with a negative number.
            val v = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = hexDigits[v ushr 4]
            hexChars[i * 2 + 1] = hexDigits[v and 0x0F]
        }
        return String(hexChars)
    }

    fun computeCheckCode(tokens: ArrayList<String>): String {
        // String natural order compares UTF-16 code units, so ["b","a","10","9"] sorts to
        // ["10","9","a","b"] and the digest input is "109ab" plus the secret; the caller's token
        // order never changes the result.
        val sorted = ArrayList(tokens).sortedWith(naturalOrder())
        val sb = StringBuilder()
        for (token in sorted) {
            sb.append(token)
        }
        sb.append(secret)
        return toHex(
            MessageDigest.getInstance("SHA-256").run {
                update(sb.toString().toByteArray(Charsets.UTF_8))
                digest()
            }
        )
    }

    fun buildSignedBundle(
        cardId: String,
        type: String,
        customId: String,
        extraParams: ArrayList<String>
    ): Bundle {
        val parts = ArrayList<String>()
        // Whole seconds since the epoch (123456 ms gives "123"). The same string is both signed
        // and sent, so the two always match.
        val timestamp = "${System.currentTimeMillis() / 1000}"

        parts.add(uuid)
        parts.add(clientId)
        parts.add(lang)
        parts.add(deviceId)
        parts.add(cardId)
        parts.add(type)
        parts.add(timestamp)
        // Extra values are signed in their raw form, while customId carries them already written
        // as query text.
        parts.addAll(extraParams)

        AppLog.logger.i()
        val checkCode = toHex(
            MessageDigest.getInstance("SHA-256").run {
                // Same recipe as computeCheckCode, applied to the fixed fields plus the extras.
                update(parts.sortedWith(naturalOrder()).joinToString("").plus(secret).toByteArray(Charsets.UTF_8))
                digest()
            }
        )
        val bundle = Bundle()
        // customId is inserted unchanged right after Timestamp, so it must begin with "&" and
        // already be encoded as the caller wants.
        bundle.putString(
            "parameter",
            StringBuilder("?CID=").append(clientId).append("&ID=").append(cardId).append("&Type=").append(type)
                .append("&Timestamp=")
                .append(timestamp)
                .append(customId)
                .append("&CheckCode=")
                .append(checkCode)
                .append("&UUID=")
                .append(uuid).append("&DeviceId=").append(deviceId).append("&Lang=")
                .append(lang).toString()
        )
        return bundle
    }

    fun buildFromList(id: String, dataList: List<String>, type: String): Bundle {
        val tokens = ArrayList<String>()
        val customId = StringBuilder()
        for (i in dataList.indices) {
            val param = dataList[i]
            tokens.add(param)
            // Parameters are numbered from 1 and appended without URL encoding: ["x","y"] gives
            // "&Parameter1=x&Parameter2=y".
            customId.append("&Parameter").append(i + 1).append("=").append(param)
        }
        return buildSignedBundle(id, type, customId.toString(), tokens)
    }

    fun buildFromMap(id: String, type: String, fieldMap: HashMap<Fields, String>): Bundle {
        val customId = StringBuilder()
        val tokens = ArrayList<String>()
        // HashMap iteration order is unspecified, so the field order in the query can vary, while
        // the sorted check code does not.
        for (entry in fieldMap.entries) {
            val fieldEntry = entry.key
            val fieldValue = entry.value
            tokens.add(fieldValue)
            val fieldParamStr = StringBuilder("&")
            var fieldName = fieldEntry.fieldId
            // Capitalizes the first letter using the device locale, so "idNo" becomes "IdNo". An
            // empty fieldId throws inside the try and stays empty, which gives "&=value".
            try {
                val firstChar = fieldName.substring(0, 1)
                val uppercase = firstChar.uppercase(Locale.getDefault())
                fieldName = uppercase + fieldName.substring(1)
            } catch (e: Exception) {
            }
            fieldParamStr.append(fieldName)
            // The query carries the URL-encoded value but the token holds the raw one, so the
            // check code covers unencoded text.
            fieldParamStr.append("=").append(URLEncoder.encode(fieldValue, "UTF-8"))

            customId.append(fieldParamStr)
        }
        return buildSignedBundle(id, type, customId.toString(), tokens)
    }

    fun buildQueryBundle(id: String, customID: String): Bundle {
        val timestamp = "${System.currentTimeMillis() / 1000}"
        // Query requests always use Type 2 and send customID in its own CustomID field instead of
        // as extra parameters.
        val type = "2"

        val tokens = ArrayList<String>()
        tokens.add(uuid)
        tokens.add(clientId)
        tokens.add(lang)
        tokens.add(deviceId)
        tokens.add(id)
        tokens.add(type)
        tokens.add(customID)
        tokens.add(timestamp)
        val sb = StringBuilder()
        for (token in tokens.sortedWith(naturalOrder())) {
            sb.append(token)
        }
        sb.append(secret)
        AppLog.logger.i()
        val s = sb.toString()
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(s.toByteArray(Charsets.UTF_8))
        val hexString = toHex(digest.digest())
        AppLog.logger.i("hexString:$hexString")
        val bundle = Bundle()
        bundle.putString(
            "parameter",
            StringBuilder("?CID=").append(clientId).append("&ID=").append(id).append("&Type=")
                .append(type)
                .append("&CustomID=")
                .append(customID)
                .append("&Timestamp=")
                .append(timestamp)
                .append("&CheckCode=")
                .append(hexString)
                .append("&UUID=")
                .append(uuid).append("&DeviceId=").append(deviceId).append("&Lang=")
                .append(lang).toString()
        )
        return bundle
    }

    fun buildPayQrBundle(accessToken: String, user: User): Bundle {
        val bundle = Bundle()
        val tokens = ArrayList<String>()
        val timestamp = "${System.currentTimeMillis() / 1000}"
        // Pay QR requests use Type 1 and sign the access token where the other builders sign a
        // card id.
        val type = "1"
        var idNo = user.idNo
        var phoneNo = user.phoneNo
        var email = user.email
        val customId = StringBuilder()

        // Id number, phone and email are each sent and signed only when non-empty: a user with
        // only a phone adds just "&Mobile=...".
        if (idNo.isNotEmpty()) {
            customId.append("&IDNo=$idNo")
            tokens.add(idNo)
        }
        if (phoneNo.isNotEmpty()) {
            customId.append("&Mobile=$phoneNo")
            tokens.add(phoneNo)
        }
        if (email.isNotEmpty()) {
            val encodedEmail = URLEncoder.encode(email, "UTF-8")
            customId.append("&Email=").append(encodedEmail)
            // The raw email is signed while its URL-encoded form is sent.
            tokens.add(email)
        }
        tokens.add(uuid)
        tokens.add(clientId)
        tokens.add(lang)
        tokens.add(accessToken)
        tokens.add(type)
        tokens.add(timestamp)
        tokens.add(deviceId)
        val token = tokens.sortedWith(naturalOrder()).joinToString("")
        val s = token.plus(secret)
        AppLog.logger.i()
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(s.toByteArray(Charsets.UTF_8))
        val hexString = toHex(digest.digest())
        val encoded = StringBuilder("?CID=").append(clientId).append("&Type=1&Timestamp=").append(timestamp)
            .append(customId)
            .append("&UUID=")
            .append(uuid)
            .append("&AccessToken=")
            .append(accessToken)
            .append("&DeviceId=")
            .append(deviceId)
            .append("&Lang=").append(lang)
            .append("&CheckCode=")
            .append(hexString)
            .toString()
        bundle.putString("parameter", encoded)
        // Unlike the other builders, this bundle also carries payQr = true.
        bundle.putBoolean("payQr", true)
        return bundle
    }

    /**
     * Both instance and mSessionSigner return the object itself.
     */
    val instance: RequestSigner get() = this
    val cid: String get() = clientId
    fun generateCheckCode(tokens: ArrayList<String>): String = computeCheckCode(tokens)
    /**
     * Null map values become empty strings and other values their toString before delegating to
     * buildFromMap.
     */
    @JvmStatic fun createBundle(id: String, type: String, fieldMap: Map<Fields, *>): Bundle = buildFromMap(id, type, HashMap(fieldMap.mapValues { it.value?.toString() ?: "" }))

    @JvmStatic

    var language: String
        get() = lang
        set(value) { lang = value }

    var androidId: String
        get() = deviceId
        set(value) { deviceId = value }
    val mSessionSigner: RequestSigner get() = this
    fun build(accessToken: String, user: User): Bundle = buildPayQrBundle(accessToken, user)
}
