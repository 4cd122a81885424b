package app.di

import di.AccountServiceModule
import inject.InstanceProvider

/** Kind 0 provides the app database's DAO session, 1 the card info DAO. */
class DaoFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = if (kind == 0) module.daoSession else module.daoSession.taipeiCardInfoDao
}
