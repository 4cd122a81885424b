package app.di

import inject.InstanceProvider
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Provides the executor that runs the app's background tasks. */
class ExecutorFactory : InstanceProvider<Executor> {
    override fun get(): Executor = Executors.newCachedThreadPool()
}
