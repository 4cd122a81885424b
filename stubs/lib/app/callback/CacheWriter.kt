// Stand-in for Glide's DataCacheWriter: the encoder, data and options a disk-cache put writes with.
package app.callback

class CacheWriter(@JvmField val kind: Int) {
    @JvmField var encoder: Any? = null
    @JvmField var data: Any? = null
    @JvmField var options: Any? = null

    constructor(encoder: Any?, data: Any?, options: Any?) : this(0) {
        this.encoder = encoder
        this.data = data
        this.options = options
    }
}
