// Stand-in for Glide's Option.CacheKeyUpdater with an untyped value.
package cachekeys

import java.security.MessageDigest

interface KeyUpdater {
    fun update(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?)
}
