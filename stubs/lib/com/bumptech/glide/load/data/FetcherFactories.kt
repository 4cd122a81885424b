// Stand-in for Glide's shrunk asset and local-uri fetcher factories (j_2, a_2): kind 1 opens a stream, kind 0 a file descriptor.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

fun assetPathFetcher(manager: AssetManager, path: String, kind: Int): DataFetcher<*> =
    if (kind == 1) StreamAssetPathFetcher(manager, path) else FileDescriptorAssetPathFetcher(manager, path)

fun localUriFetcher(resolver: ContentResolver, uri: Uri, kind: Int): DataFetcher<*> = when (kind) {
    1 -> StreamLocalUriFetcher(resolver, uri)
    2 -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
    else -> FileDescriptorLocalUriFetcher(resolver, uri)
}

fun m(kind: Int, uri: Uri, resolver: ContentResolver): DataFetcher<*> = localUriFetcher(resolver, uri, kind)
