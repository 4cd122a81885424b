package livedata

typealias TokenLiveData = app.core2.TokenViewModel
