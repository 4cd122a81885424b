// The library class com.bumptech.glide.load.Key under the name the code imports (CacheKey).
package keys

typealias CacheKey = com.bumptech.glide.load.Key
