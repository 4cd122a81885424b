package lookup

import di.AccountServiceModule
import inject.InstanceProvider

/** Index 16 provides the notification DAO of the module's database. */
class IndexedFactory(val index: Int, val module: AccountServiceModule) : InstanceProvider<Any> {
    override fun get(): Any = module.daoSession.notificationInfoDao
}
