package keys

typealias CacheKey = com.bumptech.glide.load.Key
