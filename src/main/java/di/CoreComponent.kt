package di

typealias CoreComponent = app.di.AppComponent
