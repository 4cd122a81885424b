package di

typealias ComponentImpl = app.di.MapLifecycleDelegate
