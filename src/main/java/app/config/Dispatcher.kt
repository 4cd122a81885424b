/*
 * One class whose kind picks what get() returns: each preset in the companion reads one
 * configuration flag through a holder or supplier and returns it as a Boolean, String, Long or
 * Int. The same class also forwards Rx errors to RxJavaPlugins, maps a string to a single, picks a
 * barcode writer from the format's ordinal, and packs text into bytes four characters at a time
 * through encodeChunk. Only get() reads kind.
 */
package app.config

import com.google.zxing.datamatrix.encoder.HighLevelEncoderHelpers
import agreement.CardAsyncTask
import app.dispatch10.FlagDefinitions
import app.dispatch10.FlagSource
import android.os.Bundle
import com.google.android.gms.internal.measurement.ConfigFlagsSupplier
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.BooleanFlagsAHolder
import com.google.android.gms.internal.measurement.BooleanFlagsA
import com.google.android.gms.internal.measurement.BooleanFlagsBHolder
import com.google.android.gms.internal.measurement.BooleanFlagsB
import com.google.android.gms.internal.measurement.TimingFlagsSupplier
import com.google.android.gms.internal.measurement.TimingFlags
import com.google.android.gms.internal.measurement.ServiceFlagsSupplier
import com.google.android.gms.internal.measurement.ServiceFlags
import com.google.zxing.BarcodeFormat
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.data.UserVerifyLevel
import gov.alvavo.card.fragment.MessageFragment
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import java.util.EnumMap
import com.google.zxing.BarcodeEncoder
import datamatrix.EncoderContext
import datamatrix.Encoder

class Dispatcher(val kind: Int) : ResultConsumer, CompletionListener, BarcodeEncoder, FlagSource, Mapper,
    Encoder {

    // every branch reads the flag list before fetching its value
    override fun get(): Any? = when (kind) {
        12 -> {
            FlagDefinitions.flags
            BooleanFlagsAHolder.b.a.get()
            BooleanFlagsA.b.b() as Boolean
        }
        13 -> {
            FlagDefinitions.flags
            ConfigFlagsSupplier.b.get()
            ConfigFlags.N.b() as String?
        }
        14 -> {
            FlagDefinitions.flags
            ConfigFlagsSupplier.b.get()
            ConfigFlags.I.b() as Long
        }
        15 -> {
            FlagDefinitions.flags
            ConfigFlagsSupplier.b.get()
            ConfigFlags.h.b() as String?
        }
        16 -> {
            FlagDefinitions.flags
            TimingFlagsSupplier.b.get()
            TimingFlags.e.b() as Long
        }
        // Kinds 17 and 18 narrow a Long with toInt(), which keeps only the low 32 bits, so
        // 4294967297 comes back as 1.
        17 -> {
            FlagDefinitions.flags
            ConfigFlagsSupplier.b.get()
            (ConfigFlags.p.b() as Long).toInt()
        }
        18 -> {
            FlagDefinitions.flags
            ConfigFlagsSupplier.b.get()
            (ConfigFlags.X.b() as Long).toInt()
        }
        19 -> {
            FlagDefinitions.flags
            BooleanFlagsBHolder.b.a.get()
            BooleanFlagsB.a.b() as Boolean
        }
        else -> {
            FlagDefinitions.flags
            ServiceFlagsSupplier.b.get()
            ServiceFlags.e.b() as Boolean
        }
    }

    /**
     * A non-Throwable argument fails the cast; a Throwable is wrapped and reported to
     * RxJavaPlugins.onError rather than thrown here.
     */
    override fun accept(o: Any) {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(OnErrorNotImplementedException(o as Throwable))
    }

    override fun apply(o: Any): Any {
        val content = o as String
        return rxstub.SingleOp(0, CardAsyncTask(content, 6))
    }

    @Throws(com.google.zxing.WriterException::class) override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: EnumMap<*, *>?
    ): com.google.zxing.common.BitMatrix {
        // The writer is chosen by ordinal, so reordering BarcodeFormat changes the writer.
        // Ordinals 9, 12, 13 and any above 15 throw, and every argument passes unchanged to the
        // chosen writer.
        val encoder: BarcodeEncoder = when (format.ordinal) {
            0 -> KindDispatcher(21)
            1 -> com.google.zxing.oned.CodabarWriterAccess()
            2 -> com.google.zxing.oned.LinearWriters(1)
            3 -> com.google.zxing.oned.LinearWriters(2)
            4 -> com.google.zxing.oned.Code128WriterAccess()
            5 -> ModeDispatcher(22)
            6 -> com.google.zxing.oned.UpcEanWriters(1)
            7 -> com.google.zxing.oned.UpcEanWriters(0)
            8 -> com.google.zxing.oned.LinearWriters(0)
            10 -> com.google.zxing.pdf417.Pdf417WriterAccess()
            11 -> ModeDispatcher(3)
            14 -> com.google.zxing.oned.UpcEanWriters(3)
            15 -> com.google.zxing.oned.UpcEanWriters(2)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        return encoder.encode(contents, format, width, height, hints)
    }

    override fun onComplete(o: Any) {

    }

    /**
     * Characters ' ' to '?' keep their codes and '@' to '^' lose 64, which gives values 0 to 63;
     * any other character goes to illegalCharacter. Each group of four values is packed into three
     * output characters.
     */
    override fun encode(state: EncoderContext) {
        val buffer = StringBuilder()
        val input = state.input
        val result = state.result
        do {
            if (!state.hasMore()) {
                break
            }
            val c = state.nextChar()
            if (c in ' ' .. '?') {
                buffer.append(c)
            } else if (c in '@' .. '^') {
                buffer.append(c - 64)
            } else {
                HighLevelEncoderHelpers.illegalCharacter(c)
            }
            state.position++
            if (buffer.length >= 4) {
                // For "ABCD" the values 1, 2, 3 and 4 pack into the characters 4, 32 and 196.
                result.append(encodeChunk(buffer))
                buffer.delete(0, 4)
                // After a full chunk, encoding continues only while lookAhead from the new
                // position returns 4; otherwise the state is reset to 0 and the terminator is
                // flushed below.
                if (HighLevelEncoderHelpers.lookAhead(input, state.position, 4) != 4) {
                    state.state = 0
                    break
                }
            }
        } while (true)
        buffer.append(31.toChar())
        try {
            val count = buffer.length
            if (count == 0) {
                return
            }
            // With only the terminator left, the symbol is sized for the output so far and grown
            // by one if the remaining input won't fit. Nothing is written when the input fits with
            // at most two slots free.
            if (count == 1) {
                state.updateSymbolInfo(result.length)
                var available = state.symbolInfo!!.dataCapacity - result.length
                val remaining = input.length - state.startPos - state.position
                if (remaining > available) {
                    state.updateSymbolInfo(result.length + 1)
                    available = state.symbolInfo!!.dataCapacity - result.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            val rest = count - 1
            val end = encodeChunk(buffer)
            // The leftover characters are handed back only when input is exhausted, at most two
            // remain and a symbol sized for them leaves fewer than three free slots. Otherwise
            // their packed form, terminator included, is written.
            var restIsLatch = true
            if (state.hasMore() || rest > 2) {
                restIsLatch = false
            }
            if (rest <= 2) {
                state.updateSymbolInfo(result.length + rest)
                if (state.symbolInfo!!.dataCapacity - result.length >= 3) {
                    state.updateSymbolInfo(result.length + end.length)
                    restIsLatch = false
                }
            }
            // Handing back clears the symbol choice and rewinds position by rest, so those
            // characters are read again.
            if (restIsLatch) {
                state.symbolInfo = null
                state.position -= rest
            } else {
                result.append(end)
            }
        } finally {
            // Runs on every exit, the early returns and the exception included.
            state.state = 0
        }
    }

    companion object {
        /**
         * Preset readers, one per get() branch; defaultFlagReader's kind 20 takes the last branch.
         */
        val adPolicyFlag = Dispatcher(12)
        val tokenReader = Dispatcher(13)
        val timeoutReader = Dispatcher(14)
        val labelReader = Dispatcher(15)
        val versionReader = Dispatcher(16)
        val countReader = Dispatcher(17)
        val limitReader = Dispatcher(18)
        val enabledReader = Dispatcher(19)
        val defaultFlagReader = Dispatcher(20)

        // packs up to four 6-bit values into up to three 8-bit characters
        fun encodeChunk(buffer: StringBuilder): String {
            val count = buffer.length
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // The first value fills bits 18 to 23 and each later one sits six bits lower, with
            // missing ones counting as zero. One input yields one character, two yield two, and
            // three or four yield three.
            var value = buffer[0].code shl 18
            if (count >= 2) {
                value += buffer[1].code shl 12
            }
            if (count >= 3) {
                value += buffer[2].code shl 6
            }
            if (count >= 4) {
                value += buffer[3].code
            }
            val a = ((value shr 16) and 255).toChar()
            val b = ((value shr 8) and 255).toChar()
            val c = (value and 255).toChar()
            return StringBuilder(3).apply {
                append(a)
                if (count >= 2) {
                    append(b)
                }
                if (count >= 3) {
                    append(c)
                }
            }.toString()
        }

        fun newMessageFragment(type: String) = MessageFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }

        /**
         * Returns the first constant in declaration order whose value equals level, or UNKNOWN.
         */
        fun findVerifyLevel(level: Int) = UserVerifyLevel.values().find { it.value == level }
            ?: UserVerifyLevel.UNKNOWN
    }

}
