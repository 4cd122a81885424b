// Stand-in for Glide's UriLoader: loads local uris through its fetcher factory.
package modelloaders

class UriModelLoader(@JvmField val factory: UriFetcherFactory) : Loader
