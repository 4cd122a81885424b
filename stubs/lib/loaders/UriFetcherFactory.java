// Stand-in for Glide's UriLoader.LocalUriFetcherFactory: builds a data fetcher for a content uri.
package loaders;

import android.net.Uri;

public interface UriFetcherFactory {
    Object buildFetcher(Uri uri);
}
