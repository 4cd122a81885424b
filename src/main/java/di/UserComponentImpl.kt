package di

typealias UserComponentImpl = app.di.MapLifecycleDelegate
