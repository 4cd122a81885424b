package buffer

import java.io.InputStream
import okio.Source
import okio.source

/** Okio sources over plain Java streams. */
object StreamSources {
    fun source(input: InputStream): Source = input.source()
}
