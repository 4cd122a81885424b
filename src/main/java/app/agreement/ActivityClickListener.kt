package app.agreement

typealias ActivityClickListener = agreement.ScreenLifecycleObserver
