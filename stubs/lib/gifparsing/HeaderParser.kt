// Stand-in for Glide's GifHeaderParser as its pool uses it: the raw data and the parsed header, cleared on release.
package gifparsing

import java.nio.ByteBuffer

class HeaderParser {
    @JvmField var rawData: ByteBuffer? = null
    @JvmField var header: Any? = null
}
