// Stand-in for Glide's UriLoader.LocalUriFetcherFactory as the shrunk build names it.
package modelloaders

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface UriFetcherFactory {
    fun openUri(uri: Uri): DataFetcher<*>
}
