/*
 * Subscribes a Single and passes its value to onSuccess; errors go to onError, or are dropped when
 * onError is null.
 */
package repository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

object SingleCalls {
    @JvmStatic
    fun execute(single: Single<*>, onError: ((Throwable) -> Unit)?, onSuccess: (Any?) -> Unit): Disposable =
        single.subscribe({ onSuccess(it) }, { onError?.invoke(it) })
}
