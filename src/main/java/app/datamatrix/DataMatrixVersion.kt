/*
 * Exposes ZXing's Data Matrix version table, with the symbol and data-region sizes of each
 * version, by reading the decoder's private static VERSIONS array through reflection.
 */
package app.datamatrix

import com.google.zxing.datamatrix.decoder.Version

class DataMatrixVersion private constructor(private val version: Version) {
    val symbolSizeRows get() = version.symbolSizeRows
    val symbolSizeColumns get() = version.symbolSizeColumns
    val dataRegionSizeRows get() = version.dataRegionSizeRows
    val dataRegionSizeColumns get() = version.dataRegionSizeColumns

    companion object {
        /**
         * Read once when the companion loads; get(null) works because the field is static, and the
         * entries are wrapped in table order.
         */
        @JvmField val versions: Array<DataMatrixVersion> =
            (Version::class.java.getDeclaredField("VERSIONS").apply { isAccessible = true }.get(null) as Array<*>)
                .map { DataMatrixVersion(it as Version) }.toTypedArray()
    }
}
