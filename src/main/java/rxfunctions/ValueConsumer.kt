/*
 * A Consumer of any nullable value, given its own name as a type.
 */
package rxfunctions

interface ValueConsumer : io.reactivex.rxjava3.functions.Consumer<Any?>
