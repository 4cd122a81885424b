/*
 * Maps a value into a Single emitting a new list copied from it. A null or non-List value throws.
 */
package app.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SingleMapper(@JvmField val kind: Int) : Function<Any?, SingleSource<Any?>> {
    override fun apply(value: Any?): SingleSource<Any?> = Single.just((value as List<*>).toList())
}
