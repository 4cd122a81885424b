// Stand-in for the JSON writer's escape table (private in Lottie's moshi copy): the replacement for each ASCII character, or null.
package com.airbnb.lottie.parser.moshi

object JsonEscapes {
    @JvmField val e: Array<String?> = arrayOfNulls<String>(128).also {
        for (i in 0..0x1f) it[i] = String.format("\\u%04x", i)
        it['"'.code] = "\\\""
        it['\\'.code] = "\\\\"
        it['\t'.code] = "\\t"
        it['\b'.code] = "\\b"
        it['\n'.code] = "\\n"
        it['\r'.code] = "\\r"
        it[0x0c] = "\\f"
    }
}
