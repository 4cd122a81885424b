/*
 * Exposes two untyped providers, one for a repository and one for a live-data manager.
 */
package providers

interface CouponPresenterProviders {
    val repositoryProvider: Any?
    val liveDataManagerProvider: Any?
}
