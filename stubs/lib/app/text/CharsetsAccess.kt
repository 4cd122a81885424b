// Kotlin's Charsets under the shrunk name its callers use: a is UTF-8.
package app.text

import java.nio.charset.Charset

object CharsetsAccess {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
