package livedata

typealias CounterLiveData = CardStatusLiveData
