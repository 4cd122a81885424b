package viewmodel

typealias AppViewModel = app.core2.AppDependencies
