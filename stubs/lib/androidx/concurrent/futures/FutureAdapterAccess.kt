// concurrent-futures CallbackToFutureAdapter under the obfuscated name its callers use: e() is getFuture().
package androidx.concurrent.futures

object FutureAdapterAccess {
    @JvmStatic
    fun <T> e(resolver: CallbackToFutureAdapter.Resolver<T>) = CallbackToFutureAdapter.getFuture(resolver)
}
