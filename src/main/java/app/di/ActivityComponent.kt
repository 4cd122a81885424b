package app.di

typealias ActivityComponent = MapLifecycleDelegate
