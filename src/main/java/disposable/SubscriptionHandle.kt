package disposable

typealias SubscriptionHandle = io.reactivex.rxjava3.disposables.Disposable
