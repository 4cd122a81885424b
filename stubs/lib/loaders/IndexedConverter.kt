// Stand-in for a Glide data converter picked by index.
package loaders

class IndexedConverter(@JvmField val index: Int)
