// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: loads on its executor under a lock.
package font

import java.util.concurrent.Executor

open class FontMetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    open fun load(callback: LoadCallback) {}
}
