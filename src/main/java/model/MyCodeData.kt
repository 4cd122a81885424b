package model

import android.os.Parcelable
import java.security.MessageDigest
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A scanned venue code (type 1: the city's pass link, 2: the 1922 SMS code), handed to the check-in screen. */
@Parcelize
data class MyCodeData(
    var type: Int = 1,
    var code: String = "",
    var name: String = "",
    var encodedName: String = "",
    var checkCode: String = "",
    var content: String = ""
) : Parcelable {
    val key: String get() = code

    /** The whole scanned text, sent with a type 2 check-in. */
    val extra: String get() = content

    @IgnoredOnParcel
    val messageDigest: MessageDigest by lazy { MessageDigest.getInstance("SHA-256") }
}
