// Glide Key under the name its callers use.
package app.cache.load

typealias CacheKey = com.bumptech.glide.load.Key
