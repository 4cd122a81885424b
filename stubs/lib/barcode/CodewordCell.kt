// Stand-in for ZXing's PDF417 Codeword (package-private in zxing core): one codeword and its row.
package barcode

class CodewordCell(@JvmField val startX: Int, @JvmField val endX: Int, @JvmField val bucket: Int, @JvmField val value: Int) {
    @JvmField var rowNumber = -1
}
