// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory as the shrunk build names it.
package modelloaders

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

interface AssetFetcherFactory {
    fun openAsset(manager: AssetManager, path: String): DataFetcher<*>
}
