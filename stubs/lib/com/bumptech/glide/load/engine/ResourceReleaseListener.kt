// Stand-in for Glide's EngineResource.ResourceListener under its shrunk name (b_2): told when a resource is released.
package com.bumptech.glide.load.engine

import cache.CachedResource
import com.bumptech.glide.load.Key

interface ResourceReleaseListener {
    fun e(key: Key, resource: CachedResource<*>)
}
