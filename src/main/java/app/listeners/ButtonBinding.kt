/*
 * Predicates on CountHolder: b passes at count 1 and c at count 2.
 */
package app.listeners

import app.event.CountHolder
import io.reactivex.rxjava3.functions.Predicate

object ButtonBinding {
    @JvmField val b = Predicate<CountHolder> { it.count == 1 }
    @JvmField val c = Predicate<CountHolder> { it.count == 2 }
}
