package app.myservice

typealias ServiceLiveDataHelper = agreement.CardViewModel
