package noop

import io.reactivex.rxjava3.functions.Consumer

/** Consumers that drop what they get. */
object NoOpConsumers {
    @JvmField
    val IGNORE: Consumer<Any?> = Consumer { }
}
