package M9

typealias AppComponent = app.di.AppComponent
