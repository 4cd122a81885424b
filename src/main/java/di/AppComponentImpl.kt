package di

typealias AppComponentImpl = app.di.AppComponent
