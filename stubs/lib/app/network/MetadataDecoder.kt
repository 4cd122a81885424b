// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private): points a retriever or extractor at a source.
package app.network

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MetadataDecoder {
    fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any?)
    fun initializeExtractor(extractor: MediaExtractor, source: Any?)
}
