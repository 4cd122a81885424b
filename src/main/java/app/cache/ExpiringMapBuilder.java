/*
 * Collects expiration settings and turns them into a new ExpiringMap on each build call; the
 * fields are read only at build time.
 */
package app.cache;

import java.util.concurrent.TimeUnit;
import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

/** The settings of the repository's response cache, built into an ExpiringMap (net.jodah:expiringmap). */
public final class ExpiringMapBuilder {
    /**
     * By default an entry expires 60 seconds after creation, and reads do not reset that. maxSize
     * leaves the size practically unbounded.
     */
    public ExpirationPolicy expirationPolicy = ExpirationPolicy.CREATED;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    public int maxSize = Integer.MAX_VALUE;
    public long duration = 60L;

    public <K, V> ExpiringMap<K, V> build() {
        return ExpiringMap.builder().expirationPolicy(expirationPolicy).expiration(duration, timeUnit).maxSize(maxSize).build();
    }
}
