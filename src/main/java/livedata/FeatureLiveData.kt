package livedata

typealias FeatureLiveData = CardStatusLiveData
