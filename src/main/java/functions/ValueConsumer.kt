/*
 * An RxJava Consumer of nullable untyped values.
 */
package functions

interface ValueConsumer : io.reactivex.rxjava3.functions.Consumer<Any?>
