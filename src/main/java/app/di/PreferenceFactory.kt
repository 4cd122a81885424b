package app.di

import di.AccountServiceModule
import inject.InstanceProvider
import okhttp3.ConnectionPool

/** Kind 1 provides the app's preferences, 0 the connection pool that the API clients share. */
class PreferenceFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = if (kind == 1) module.preferences() else ConnectionPool()
}
