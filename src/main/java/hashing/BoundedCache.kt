package hashing

typealias BoundedCache<K, V> = com.bumptech.glide.util.LruCache<K, V>
