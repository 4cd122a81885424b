package injection

typealias ComponentHolder = app.di.MapLifecycleDelegate
