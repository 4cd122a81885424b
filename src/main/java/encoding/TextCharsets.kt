/*
 * Charset constants; DEFAULT and primary are both UTF-8.
 */
package encoding

import java.nio.charset.Charset

object TextCharsets {
    @JvmField val DEFAULT: Charset = Charsets.UTF_8
    @JvmField val primary: Charset = DEFAULT
}
