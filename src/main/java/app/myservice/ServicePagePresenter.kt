package app.myservice

typealias ServicePagePresenter = ServicePresenter
