// Stand-in for ZXing's PDF417 BoundingBox (package-private in zxing core): the rows a barcode column covers.
package barcode

class RowBox(@JvmField val minRow: Int, @JvmField val maxRow: Int) {
    constructor(box: RowBox) : this(box.minRow, box.maxRow)
}
