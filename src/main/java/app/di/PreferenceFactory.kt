package app.di

import di.AccountServiceModule
import inject.InstanceProvider

/** Kind 1 provides the app's preferences, 0 the account manager that the API clients read tokens from. */
class PreferenceFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = if (kind == 1) module.preferences() else module.accountManager()
}
