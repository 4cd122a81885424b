package app.core2

typealias EasyCardInfoData = livedata.EasyCardInfoLiveData
