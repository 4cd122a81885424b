package app.di

import app.biometric.TaipeiCardManager
import di.AccountServiceModule
import inject.InstanceProvider

/** Both kinds provide the one card manager over the card info DAO. */
class ManagerFactory(val module: AccountServiceModule, val kind: Int) : InstanceProvider<Any> {
    override fun get(): Any = manager(module)

    companion object {
        private var manager: TaipeiCardManager? = null

        @Synchronized
        fun manager(module: AccountServiceModule): TaipeiCardManager =
            manager ?: TaipeiCardManager(DaoFactory.session(module).taipeiCardInfoDao, module.context()).also { manager = it }
    }
}
    override fun get(): Any = module.cardManager
