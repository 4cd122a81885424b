package di

import app.di.AppComponent

/**
 * Holds the app graph and, once the account is known, the session module that the session
 * component is built from.
 */
class ComponentHolder(@JvmField val appComponent: AppComponent) {
    @JvmField var module: Any? = null
    var accountContext: app.di.AccountHolder
        get() = module as app.di.AccountHolder
        set(value) { module = value }
}
