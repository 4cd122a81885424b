package providers

class CouponPresenterProviders(@JvmField val repositoryProvider: Any?, @JvmField val liveDataManagerProvider: Any?)
