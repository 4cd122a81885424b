// Stand-in for zxing's datamatrix HighLevelEncoder helpers (package-private there): the illegal-character error and the look-ahead test, handed on to zxing.
package com.google.zxing.datamatrix.encoder

import com.google.zxing.datamatrix.encoder.HighLevelEncoder

object HighLevelEncoderHelpers {
    @JvmStatic fun illegalCharacter(c: Char): Nothing {
        var hex = Integer.toHexString(c.code)
        hex = "0000".substring(0, 4 - hex.length) + hex
        throw IllegalArgumentException("Illegal character: $c (0x$hex)")
    }

    @JvmStatic fun lookAhead(input: CharSequence, position: Int, currentMode: Int): Int {
        val method = HighLevelEncoder::class.java.getDeclaredMethod("lookAheadTest", CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(null, input, position, currentMode) as Int
    }
}
