package app.di

import di.AccountServiceModule
import inject.InstanceProvider

/** Kind 0 provides the application context, any other kind the card image DAO. */
class ContextFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = when (kind) {
        0 -> module.context()
        else -> module.daoSession.taipeiCardImageInfoDao
    }
}
