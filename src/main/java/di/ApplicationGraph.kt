package di

typealias ApplicationGraph = app.di.AppComponent
