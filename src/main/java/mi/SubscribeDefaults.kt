/*
 * Names RxDefaults' callbacks by the subscribe argument each fills: errors go to RxJavaPlugins,
 * while completion and subscription are ignored.
 */
package mi

object SubscribeDefaults {
    @JvmField
    val ON_ERROR = RxDefaults.errorConsumer

    @JvmField
    val ON_COMPLETE = RxDefaults.emptyAction

    @JvmField
    val ON_SUBSCRIBE = RxDefaults.emptyConsumer
}
