// Glide's public RequestManagerRetriever.RequestManagerFactory under the name its callers use.
package support

typealias RequestManagerFactory = com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
