package app.di

import app.di2.DaoProvider
import di.AccountServiceModule
import gov.alvavo.card.database.dao.DaoSession
import inject.InstanceProvider
import inject.ServiceProvider

/** Kind 0 opens the app database and provides its DAO session, 1 the card info DAO. */
class DaoFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = if (kind == 0) session(module) else session(module).taipeiCardInfoDao

    companion object {
        private var session: DaoSession? = null

        @Synchronized
        fun session(module: AccountServiceModule): DaoSession =
            session ?: (DaoProvider(module.styler, ServiceProvider { module.context() }, 0).get() as DaoSession).also { session = it }
    }
}
/** Kind 0 provides the app database's DAO session, 1 the card info DAO. */
    override fun get(): Any = if (kind == 0) module.daoSession else module.daoSession.taipeiCardInfoDao
