// Stand-in for zxing's datamatrix Encoder interface (package-private there).
package datamatrix

interface Encoder {
    fun encode(state: EncoderContext)
}
