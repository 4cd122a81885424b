package cache

typealias ResourceKey = com.bumptech.glide.load.Key
