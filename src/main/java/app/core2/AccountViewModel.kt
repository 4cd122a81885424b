package app.core2

typealias AccountViewModel = livedata.MobileBarcodeLiveData
