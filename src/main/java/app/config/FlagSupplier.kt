/*
 * Reads measurement flag values selected by an integer kind and builds okio ByteString values from
 * Base64 text, hex text, UTF-8 text and raw arrays. The class also stands in as an Rx Function and
 * Predicate, an instance factory and a value source, so one object fits callers that expect any of
 * these. The kind fixed at construction only steers a(). The companion holds one preset instance
 * per flag kind, and its decoders keep no state between calls.
 */
package app.config

import com.google.android.gms.internal.measurement.BooleanFlagsCHolder
import com.google.android.gms.internal.measurement.BooleanFlagsC
import com.google.android.gms.internal.measurement.ConfigFlagsSupplier
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.LongFlagsHolder
import com.google.android.gms.internal.measurement.LongFlags
import com.google.android.gms.internal.measurement.BooleanFlagsDHolder
import com.google.android.gms.internal.measurement.BooleanFlagsD
import com.google.android.gms.internal.measurement.TimingFlagsSupplier
import com.google.android.gms.internal.measurement.TimingFlags
import app.dispatch10.ValueSource
import okio.ByteString

/**
 * kind is the only state and never changes after construction; values 12 to 19 each pick one flag,
 * and every other value falls through to the BooleanFlagsD read.
 */
class FlagSupplier(@JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any?, Any?>, io.reactivex.rxjava3.functions.Predicate<Any?>, standin.InstanceFactory, ValueSource {

    // 依 kind 讀取對應的量測旗標值
    override fun a(): Any? {
        // Each branch calls get() on the matching holder or supplier before it reads the flag, so
        // that lookup always runs first; a cast throws ClassCastException if the flag holds
        // another type.
        when (kind) {
            12 -> {
                BooleanFlagsCHolder.b.a.get()
                return BooleanFlagsC.a.b() as Boolean
            }
            13 -> {
                ConfigFlagsSupplier.b.get()
                return ConfigFlags.T.b() as Long
            }
            14 -> {
                ConfigFlagsSupplier.b.get()
                return ConfigFlags.f.b() as Long
            }
            15 -> {
                ConfigFlagsSupplier.b.get()
                return ConfigFlags.t0.b() as Long
            }
            16 -> {
                TimingFlagsSupplier.b.get()
                return TimingFlags.b.b() as Long
            }
            17 -> {
                ConfigFlagsSupplier.b.get()
                return ConfigFlags.c0.b() as String?
            }
            18 -> {
                ConfigFlagsSupplier.b.get()
                // toInt keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
                return (ConfigFlags.w.b() as Long).toInt()
            }
            19 -> {
                LongFlagsHolder.b.a.get()
                return (LongFlags.a.b() as Long).toInt()
            }
            else -> {
                BooleanFlagsDHolder.b.a.get()
                return BooleanFlagsD.b.b() as Boolean
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val values = o as Array<*>
        // Only arrays of exactly four elements get past this check, so a three-element array fails
        // with a message ending in got 3. A non-array argument fails earlier, at the cast.
        if (values.size != 4) {
            throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
        }
        val first = values[0]
        val second = values[1]
        val third = values[2]
        val fourth = values[3]
        throw NullPointerException()
    }

    fun fixedRatio(first: Float, second: Float): Float = 1.0f

    override fun j(): Any = ArrayList<Any?>()

    override fun test(o: Any?): Boolean = true

    companion object {
        /**
         * Preset instances for kinds 12 to 20. Kind 20 has no branch of its own in a(), so
         * boolFlagTwo reads through the else branch.
         */
        @JvmField
        val boolFlagOne = FlagSupplier(12)

        @JvmField
        val longFlagOne = FlagSupplier(13)

        @JvmField
        val longFlagTwo = FlagSupplier(14)

        @JvmField
        val longFlagThree = FlagSupplier(15)

        @JvmField
        val longFlagFour = FlagSupplier(16)

        @JvmField
        val stringFlag = FlagSupplier(17)

        @JvmField
        val intFlagOne = FlagSupplier(18)

        @JvmField
        val intFlagTwo = FlagSupplier(19)

        @JvmField
        val boolFlagTwo = FlagSupplier(20)

        // 支援標準與 URL-safe 字元，略過空白；格式錯誤時回傳 null
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Trailing padding and whitespace are trimmed first, so they neither count toward the
            // size estimate nor reach the loop; an interior '=' is still rejected.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Each character carries 6 bits, so limit characters give at most limit*6/8 bytes; for
            // TWE= the limit is 3 and the estimate is 2. Interior whitespace inflates the
            // estimate, which is why the array is trimmed at the end.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = s[pos].code
                // A-Z map to 0-25, a-z to 26-51 (97-71), digits to 52-61 (48+4), plus or minus to
                // 62, and slash or underscore to 63.
                val bits = when {
                    c in 65..90 -> c - 65
                    c in 97..122 -> c - 71
                    c in 48..57 -> c + 4
                    c == 43 || c == 45 -> 62
                    c == 47 || c == 95 -> 63
                    c == 10 || c == 13 || c == 32 || c == 9 -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                // word is never reset; older bits move above bit 24, and toByte drops them, so
                // each flush uses only the last four characters.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            // One leftover character holds 6 bits, too few for a byte, so it is rejected; two
            // leftovers give one byte and three give two. For TWE, word is 19 shl 12 or 22 shl 6
            // or 4 = 79236, shifted by 6 to 5071104, which yields bytes 77 and 97.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Copies only when interior whitespace made the estimate too large.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd lengths throw IllegalArgumentException naming the input; an empty string gives
            // an empty ByteString.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val byteCount = s.length / 2
            val result = ByteArray(byteCount)
            for (i in 0 until byteCount) {
                // The character at each even position supplies the high four bits and the next
                // character the low four, so each pair becomes one byte.
                val high = okio.internal.HexDigits.a(s[i * 2]) shl 4
                result[i] = (okio.internal.HexDigits.a(s[i * 2 + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            val bytes = text.toByteArray(app.text.CharsetsAccess.a)
            val result = ByteString(bytes)
            result.b = text
            return result
        }

        @JvmStatic
        fun of(data: ByteArray): ByteString {
            val length = data.size
            okio.BoundsCheck.e(data.size.toLong(), 0L, length.toLong())
            return ByteString(app.util.ArrayRangeCopy.a0(data, 0, length))
        }
    }
}

private fun ByteString(data: ByteArray): ByteString = ByteString.of(*data)

/**
 * Reading decodes the bytes as UTF-8 on every access; assignments have no effect.
 */
private var ByteString.b: String?
    get() = utf8()
    set(value) {}
