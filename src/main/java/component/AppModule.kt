package component

typealias AppModule = app.di.AppComponent
