// The library class com.bumptech.glide.load.Key under the name the code imports (ResourceKey).
package cache

typealias ResourceKey = com.bumptech.glide.load.Key
