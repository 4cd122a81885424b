// Stand-in for Glide's ActiveResources.ResourceWeakReference (package-private): a weak hold on an active resource.
package app.callback

import cache.CachedResource
import com.bumptech.glide.load.Key
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class ResourceReference(@JvmField val key: Key, referent: CachedResource<*>, queue: ReferenceQueue<Any?>) :
    WeakReference<Any?>(referent, queue) {
    @JvmField val cacheable: Boolean = referent.cacheable
    @JvmField var resource: Any? = if (referent.cacheable) referent.resource else null
}
