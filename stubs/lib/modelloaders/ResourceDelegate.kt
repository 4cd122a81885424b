// Stand-in for Glide's ResourceLoader delegate choice: the default resource-to-uri delegate.
package modelloaders

enum class ResourceDelegate { DEFAULT }
