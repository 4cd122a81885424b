/*
 * Bundles independent static helpers: level-gated logging to one tag, stream copying, ASCII case
 * conversion, modified UTF-8 decoding, component specs for library versions, list filters and
 * access to one fixed SharedPreferences file. The class instance only picks a JSON mapper by kind.
 * The helpers share just the logLevel setting, which the four log methods read on every call.
 */
package app.util2

import app.components.ComponentDependency
import app.components.ComponentSpec
import app.core.TaggedHandler2
import app.dispatch3.CallbackDispatcher
import app.dispatch4.LibraryVersion
import app.factory.ValueFactory
import app.logging.LogSettings.LogLevel2
import app.media.geometry.ListFilter
import app.media.geometry.Criterion
import app.media.geometry.SizeMatcher
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import app.util2.ObjectConstructors
import com.google.gson.Gson
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Holds a Gson instance when kind is 1 and an ObjectMapper otherwise.
 */
class AppUtils {

    @JvmField
    val kind: Int
    @JvmField
    val delegate: Any

    constructor(i: Int) {
        kind = i
        delegate = when (i) {
            1 -> Gson()
            else -> ObjectMapper()
        }
    }

    /**
     * Wraps an existing Gson, fixing kind at 1 so it matches the other constructor's Gson case.
     */
    constructor(b:  Gson ) {
        kind = 1
        delegate = b
    }


    companion object {
        @JvmField
        var sink: TaggedHandler2? = null
        /**
         * Read on every log call, so a change takes effect at once; each log method compares it by
         * enum order against its own threshold.
         */
        @JvmField
        var logLevel: LogLevel2 = LogLevel2.INFO

        /**
         * Writes for every level ordered before OFF.
         */
        @JvmStatic
        fun logWarn(msg: String) {
            if (logLevel < LogLevel2.OFF) {
                Log.w("Sinetsip", msg)
            }
        }

        /**
         * Needs a level ordered before INFO, so the default INFO suppresses debug output.
         */
        @JvmStatic
        fun logDebug(msg: String) {
            if (logLevel < LogLevel2.INFO) {
                Log.d("Sinetsip", msg)

            }

        }

        /**
         * The only check using <=, so a logLevel of ERROR still lets errors through.
         */
        @JvmStatic
        fun logError(msg: String) {
            if (logLevel <= LogLevel2.ERROR) {
                Log.e("Sinetsip", msg)
            }
        }

        /**
         * Writes only for levels ordered before WARN.
         */
        @JvmStatic
        fun logInfo(msg: String) {
            if (logLevel < LogLevel2.WARN) {
                Log.i("Sinetsip", msg)
            }
        }

        /**
         * Copies in 8 KiB chunks until read returns -1. Neither stream is closed or flushed here,
         * so the caller keeps ownership of both.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(
            `in`: FileInputStream,
            out: OutputStream
        ) {
            val buffer = ByteArray(8 * 1024)
            var read = `in`.read(buffer)
            while (read >= 0) {
                out.write(buffer, 0, read)
                read = `in`.read(buffer)
            }
        }

        /**
         * Builds a LibraryVersion spec with scope 1 whose factory is made from the fixed library
         * and version pair.
         */
        @JvmStatic
        fun createLibraryComponent(
            library: String,
            version: String
        ): ComponentSpec {
            val libraryVersion = LibraryVersion(library, version)
            val builder = ComponentSpec.builder(LibraryVersion::class.java)
            builder.scope = 1
            builder.factory = ObjectConstructors(9, libraryVersion)
            return builder.build()
        }

        /**
         * No LibraryVersion is built here; the spec declares Context as a required dependency and
         * leaves construction to a CallbackDispatcher holding name and the ValueFactory.
         */
        @JvmStatic
        fun createContextComponent(
            name: String,
            version: ValueFactory
        ): ComponentSpec {
            val builder = ComponentSpec.builder(LibraryVersion::class.java)
            builder.scope = 1
            builder.addDependency(ComponentDependency.required(Context::class.java))
            builder.factory = CallbackDispatcher(name, 4, version)
            return builder.build()
        }

        /**
         * Only A to Z are shifted by 32, so "Ab1" becomes "ab1" and non-ASCII letters stay
         * unchanged; if nothing changed, the input string itself is returned instead of a copy.
         */
        @JvmStatic
        fun toLowerAscii(string: String): String {
            val chars = string.toCharArray()
            var diff = false
            for (i in chars.indices) {
                val c = chars[i].code
                if (c in 'A'.code..'Z'.code) {
                    chars[i] = (c + ('a'.code - 'A'.code)).toChar()
                    diff = true
                }
            }
            return if (diff) String(chars) else string
        }

        /**
         * Mirror of toLowerAscii for a to z, subtracting 32, so "x9" gives "X9".
         */
        @JvmStatic
        fun toUpperAscii(string: String): String {
            val chars = string.toCharArray()
            var diff = false
            for (i in chars.indices) {
                val c = chars[i].code
                if (c in 'a'.code..'z'.code) {
                    chars[i] = (c - ('a'.code - 'A'.code)).toChar()
                    diff = true
                }
            }
            return if (diff) String(chars) else string
        }

        /**
         * Falls back to the given context when applicationContext is null; the file name and
         * private mode are fixed, so every caller reads the same preferences.
         */
        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            val context1 = applicationContext ?: context
            return context1.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }


        /**
         * Makes two passes: the first only sizes the char array and the second fills it, so both
         * must classify lead bytes the same way. toInt sign-extends each byte, which keeps the
         * masked high bits intact for the tests.
         */
        @JvmStatic
        fun decodeModifiedUtf8(jniRep: ByteArray): String {
            // First pass: count the chars; a four-byte sequence becomes a surrogate pair
            var src = 0
            var dst = 0
            while (src < jniRep.size) {
                val b1 = jniRep[src].toInt()
                // A lead byte of 0xF0 or above stands for a supplementary code point and needs two
                // chars.
                if (b1 and 0xf0 == 0xf0) {
                    dst += 2
                    src += 4
                    continue
                }
                if (b1 and 0xe0 == 0xe0) {
                    src += 3
                } else if (b1 and 0xc0 == 0xc0) {
                    src += 2
                } else {
                    src++
                }
                dst++
            }
            val result = CharArray(dst)
            var outIndex = 0
            var outBase = 0
            // A sequence cut off at the end of the array makes this pass read past it and throw
            // ArrayIndexOutOfBoundsException; the counting pass does no bounds checks.
            while (outBase < jniRep.size) {
                val b1 = jniRep[outBase].toInt()
                val c: Char
                if (b1 and 0xf0 == 0xf0) {
                    // For F0 9F 98 80 the bits give 0x1F600, minus 0x10000 is 0xF600; the high
                    // surrogate is (0xF600 shr 10) or 0xD800 = 0xD83D and the low is 0x200 or
                    // 0xDC00 = 0xDE00.
                    val codePoint = (((b1 and 7) shl 18) or
                            ((jniRep[outBase + 1].toInt() and 0x3f) shl 12) or
                            ((jniRep[outBase + 2].toInt() and 0x3f) shl 6) or
                            (jniRep[outBase + 3].toInt() and 0x3f)) - 0x10000
                    // Add a surrogate pair: high half here, low half below.
                    c = ((codePoint and 0x3ff) or 0xdc00).toChar()
                    result[outIndex] = ((codePoint shr 10) or 0xd800).toChar()
                    outBase += 4
                    outIndex++
                } else if (b1 and 0xe0 == 0xe0) {
                    // E2 82 AC gives (2 shl 12) or (2 shl 6) or 0x2C = 0x20AC.
                    c = (((b1 and 0x0f) shl 12) or
                            ((jniRep[outBase + 1].toInt() and 0x3f) shl 6) or
                            (jniRep[outBase + 2].toInt() and 0x3f)).toChar()
                    outBase += 3
                } else if (b1 and 0xd0 == 0xd0) {
                    c = (((b1 and 0x1f) shl 6) or (jniRep[outBase + 1].toInt() and 0x3f)).toChar()
                    outBase += 2
                } else if (b1 and 0xc0 != 0xc0) {
                    // Masking with 0xFF keeps single-byte values 0 to 0x7F unchanged.
                    c = (b1 and 0xff).toChar()
                    outBase++
                } else {
                    c = (((b1 and 0x1f) shl 6) or (jniRep[outBase + 1].toInt() and 0x3f)).toChar()
                    outBase += 2
                }
                result[outIndex] = c
                outIndex++
            }
            return String(result)
        }

        /**
         * Wraps one SizeMatcher as the operand of a ListFilter built with 2.
         */
        @JvmStatic
        fun createSingleFilter(s: SizeMatcher): ListFilter {
            val filter = ListFilter(2)
            filter.operand = s
            return filter
        }

        /**
         * Stores the Criterion array as the operand of a ListFilter built with 0.
         */
        @JvmStatic
        fun createAllOf(vararg fs: Criterion): ListFilter {
            val filter = ListFilter(0)
            filter.operand = fs
            return filter
        }
    }

}
