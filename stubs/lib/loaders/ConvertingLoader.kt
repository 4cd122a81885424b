// Stand-in for Glide's ByteArrayLoader/DataUrlLoader: loads through a converter.
package loaders

class ConvertingLoader(@JvmField val kind: Int, @JvmField val converter: IndexedConverter) : loading.Loader
