// Stand-in for Glide's pool item factories (internals): kind 2 makes SHA-256 digest holders.
package factories

import digest.DigestHolder
import java.security.MessageDigest
import pools.PoolFactory

class PoolItemFactory(@JvmField val kind: Int) : PoolFactory {
    override fun buildRequest(): Any = DigestHolder(MessageDigest.getInstance("SHA-256"))
}
