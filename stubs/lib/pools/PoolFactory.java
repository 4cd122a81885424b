// Stand-in name for Glide's FactoryPools.Factory with its thread-safe pool helper (library internal naming): buildRequest makes a pooled item.
package pools;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;

public interface PoolFactory extends FactoryPools.Factory<Object> {
    Object buildRequest();

    @Override
    default Object create() {
        return buildRequest();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Pools.Pool<Object> threadSafe(int size, FactoryPools.Factory factory) {
        return FactoryPools.threadSafe(size, factory);
    }
}
