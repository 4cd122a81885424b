package app.biometric

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

/** Input checks (Taiwan ID/resident numbers, mobile numbers, e-invoice mobile barcode, dates) and URL escaping. */
object DateValidator {
    /** E-invoice mobile barcode: "/" and 7 of 0-9, A-Z, ".", "+", "-". */
    @JvmField val vehiclePattern: Pattern = Pattern.compile("^/[0-9A-Z.+\\-]{7}$")
    /** Resident certificate number: a letter, A-D (old) or 8/9 (new), 8 digits. */
    @JvmField val arcPattern: Pattern = Pattern.compile("^[A-Z][A-D89][0-9]{8}$")
    private const val LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO"

    /** A national ID (or new-style resident) number with a valid check digit. */
    @JvmStatic fun isValid(id: String?): Boolean {
        val s = id?.trim()?.uppercase() ?: return false
        if (!s.matches(Regex("^[A-Z][1289][0-9]{8}$"))) return false
        val code = LETTERS.indexOf(s[0]) + 10
        var sum = code / 10 + code % 10 * 9
        for (i in 1..8) sum += (s[i] - '0') * (9 - i)
        return (sum + (s[9] - '0')) % 10 == 0
    }
    @JvmStatic fun isValidIdNumber(id: String?) = isValid(id)
    @JvmStatic fun validateId(id: String?) = isValid(id)
    @JvmStatic fun checkIdNumber(id: String?) = isValid(id)

    /** A Taiwan mobile number: 09 and 8 digits. */
    @JvmStatic fun validatePhone(phone: String?) = phone != null && phone.matches(Regex("^09[0-9]{8}$"))
    @JvmStatic fun checkPhone(phone: String?) = validatePhone(phone)

    /** A date in the app's yyyy/MM/dd form (birthdays). */
    @JvmStatic fun isValidDate(date: String?) = DateUtils.isValid(date)

    @JvmStatic fun encode(s: String?): String = android.net.Uri.encode(s ?: "", "@#&=*+-_.,:!?()/~'%;$")
    @JvmStatic fun decode(s: String?): String = URLDecoder.decode(s ?: "", "UTF-8")
}
