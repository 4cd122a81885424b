package component

typealias MapLifecycle = app.di.MapLifecycleDelegate
