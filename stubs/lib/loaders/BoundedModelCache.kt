// Stand-in for Glide's ModelCache: remembers up to maxSize models.
package loaders

class BoundedModelCache(@JvmField val maxSize: Long) {
    @JvmField val entries = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
    }
}
