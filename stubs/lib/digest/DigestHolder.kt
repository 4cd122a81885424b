// Stand-in for Glide's poolable digest container (an internal of SafeKeyGenerator): one SHA-256 digest.
package digest

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

class DigestHolder(@JvmField val messageDigest: MessageDigest) : FactoryPools.Poolable {
    private val verifier = StateVerifier.newInstance()
    override fun getVerifier(): StateVerifier = verifier
}
