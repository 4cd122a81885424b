package app.data

typealias DataViewModel = app.shared.DataViewModel
