package module

typealias AccountContext = app.di2.AccountHolder
