package com.bumptech.glide.load.data

typealias e_2 = DataFetcher<*>
