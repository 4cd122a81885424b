// Stand-in for okio's resource file system companion (library internal): e is the root path.
package okio.internal

import okio.Path
import okio.Path.Companion.toPath

object ResourceRoot {
    @JvmField
    val e: Path = "/".toPath()
}
