// The library class DataFetcher<*> under the name the code imports (AnyDataFetcher).
package com.bumptech.glide.load.data

typealias AnyDataFetcher = DataFetcher<*>
