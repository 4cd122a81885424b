package cardflows

typealias LibraryCardPresenter = agreement.ScreenLifecycleObserver
