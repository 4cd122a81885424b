// Stand-in for Glide's UriLoader: loads content uris through its fetcher factory.
package loaders

class UriLoader(@JvmField val factory: UriFetcherFactory) : loading.Loader
