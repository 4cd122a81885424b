// Stand-in for Glide's EngineResource (package-private): a loaded resource with its cache flags, key and release listener.
package cache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.ResourceReleaseListener

class CachedResource<Z>(
    @JvmField val resource: Z,
    @JvmField val cacheable: Boolean,
    @JvmField val recyclable: Boolean,
    @JvmField val key: Key,
    @JvmField val listener: ResourceReleaseListener
)
