// Stand-in for Glide's content/asset fetcher factories (UriLoader.LocalUriFetcherFactory, AssetUriLoader.AssetFetcherFactory).
package loaders

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface DataFetcherFactory {
    fun createContentFetcher(uri: Uri): DataFetcher<*>
    fun createAssetFetcher(manager: AssetManager, s: String): DataFetcher<*>
}
