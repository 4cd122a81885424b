package module

typealias AccountModule = app.di2.AccountHolder
