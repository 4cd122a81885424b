// Stand-in for Glide's Option.CacheKeyUpdater with an untyped value.
package cachekeys;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
