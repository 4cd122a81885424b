package di

typealias UserComponent = app.di.MapLifecycleDelegate
