// Glide ArrayPool under the name its callers use.
package pools

typealias BytePool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
