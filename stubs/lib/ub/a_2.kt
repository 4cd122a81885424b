// Kotlin's Charsets under the shrunk name its callers use: a is UTF-8.
package ub

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
