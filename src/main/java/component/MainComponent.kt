package component

typealias MainComponent = app.di.MapLifecycleDelegate
