/*
 * RxJava predicate that passes only true Booleans; INSTANCE is one shared instance.
 */
package app.agreement

import io.reactivex.rxjava3.functions.Predicate

class AccountFilter : Predicate<Boolean> {
    override fun test(ready: Boolean): Boolean = ready

    companion object {
        @JvmField val INSTANCE = AccountFilter()
    }
}
