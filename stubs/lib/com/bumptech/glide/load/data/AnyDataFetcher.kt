// The library class DataFetcher<*> under the name the code imports (e_2).
package com.bumptech.glide.load.data

typealias AnyDataFetcher = DataFetcher<*>
