package userinfo

typealias EditContactPresenter = agreement.ScreenLifecycleObserver
