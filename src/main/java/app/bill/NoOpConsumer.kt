/*
 * A shared RxJava consumer that ignores whatever it receives.
 */
package app.bill

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

object NoOpConsumer {
    @JvmField
    val INSTANCE: Consumer<Any?> = Functions.emptyConsumer()
}
