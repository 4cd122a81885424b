/*
 * Exposes RxDefaults' do-nothing Action and value-ignoring consumer as static fields for Java
 * callers.
 */
package mi

object ObserverDefaults {
    @JvmField
    val EMPTY_ACTION = RxDefaults.emptyAction

    @JvmField
    val EMPTY_CONSUMER = RxDefaults.emptyConsumer
}
