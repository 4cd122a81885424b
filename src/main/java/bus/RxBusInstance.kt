/*
 * Top-level shortcut to RxBus.instance, read again on each access.
 */
package bus

val rxBus: RxBus get() = RxBus.instance
