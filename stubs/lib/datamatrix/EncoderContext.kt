// Stand-in for zxing's datamatrix EncoderContext (package-private there): the message, the codewords written and the symbol chosen.
package datamatrix

import com.google.zxing.datamatrix.encoder.SymbolInfo
import com.google.zxing.datamatrix.encoder.SymbolShapeHint

class EncoderContext(@JvmField val input: String) {
    @JvmField val result = StringBuilder(input.length)
    @JvmField var position = 0
    @JvmField var state = -1
    @JvmField var startPos = 0
    @JvmField var symbolInfo: SymbolInfo? = null
    @JvmField var shape: SymbolShapeHint = SymbolShapeHint.FORCE_NONE

    fun hasMore(): Boolean = position < input.length - startPos
    fun nextChar(): Char = input[position]
    fun updateSymbolInfo(length: Int) {
        val info = symbolInfo
        // Size limits are always null here, unlike zxing, which passes the ones set through
        // setSizeConstraints.
        if (info == null || length > info.dataCapacity) symbolInfo = SymbolInfo.lookup(length, shape, null, null, true)
    }
}
