package app.agreement2

import io.reactivex.rxjava3.functions.Predicate

class AccountFilter : Predicate<Boolean> {
    override fun test(ready: Boolean): Boolean = ready

    companion object {
        @JvmField val INSTANCE = AccountFilter()
    }
}
