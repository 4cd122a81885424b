package app.di

import di.AccountServiceModule
import inject.InstanceProvider

/** Kind 0 provides the application context, 1 the card image DAO, 2 the account manager. */
class ContextFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = when (kind) {
        0 -> module.context()
        1 -> DaoFactory.session(module).taipeiCardImageInfoDao
        else -> module.accountManager()
    }
}
