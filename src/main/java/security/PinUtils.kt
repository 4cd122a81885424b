package security

import android.content.Context
import app.biometric.TextFormatter

/** The PIN of the card's key store: derived from the device (its ANDROID_ID), as the signing code logs in with. */
object PinUtils {
    @JvmStatic
    fun getPin(context: Context): String? = TextFormatter.pinFor(context)
}
