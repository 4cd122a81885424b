package ng

typealias DaggerAppComponent = app.di.MapLifecycleDelegate
