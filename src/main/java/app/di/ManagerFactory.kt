package app.di

import di.AccountServiceModule
import inject.InstanceProvider

/** Both kinds provide the one card manager over the card info DAO. */
class ManagerFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = module.cardManager
}
