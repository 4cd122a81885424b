package supply

import app.di.AccountHolder
import inject.InstanceProvider

/** Supplies a value of the signed-in account's module (kind 14: the account's name). */
class ObjectSupplier(val kind: Int, val module: Any?) : InstanceProvider<Any?> {
    override fun get(): Any? = (module as AccountHolder).name ?: module.account.name
}
