// Stand-in for Glide's network url loader: loads through its holder.
package urlloading

class UrlLoader(@JvmField val holder: Any?) : loading.Loader
