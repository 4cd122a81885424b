// Stand-in for zxing's datamatrix Encoder interface (package-private there).
package w5

interface Decoder {
    fun decodeSegment(state: DecodeState)
}
