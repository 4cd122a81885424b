package gov.alvavo.card.mvp.presenter.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Base of the screens' presenters: observes the screen's lifecycle and drops its subscriptions on destroy. */
abstract class BasePresenter : DefaultLifecycleObserver {
    @JvmField val disposables = CompositeDisposable()
    val compositeDisposable get() = disposables

    open fun p(owner: LifecycleOwner) {}

    open fun n(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) = p(owner)

    override fun onResume(owner: LifecycleOwner) = n(owner)

    override fun onDestroy(owner: LifecycleOwner) = disposables.clear()
    val disposable get() = disposables
}
