/*
 * Fans BasePresenter's p and n callbacks and the lifecycle callbacks out to empty open hooks, so a
 * subclass overrides only the hooks it needs and leaves the rest as no-ops. The base class's own
 * resume and stop handling runs before the subclass hook. The create path calls onAttach and g,
 * and resume calls c.
 */
package app.agreement

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.mvp.presenter.base.BasePresenter

/**
 * Base of the screen helpers that follow a lifecycle. Subclasses name their start hook in several
 * ways; each of them runs on start (restoreAgreement on resume).
 */
abstract class BaseActivityPresenter : BasePresenter() {
    open fun bind(component: LifecycleOwner) {}
    open fun bindLifecycle(owner: LifecycleOwner) {}
    open fun startLoad(lifecycleOwner: LifecycleOwner) {}
    open fun onViewReady(owner: LifecycleOwner) {}
    open fun setup(owner: LifecycleOwner) {}
    open fun onLifecycle(owner: LifecycleOwner) {}
    open fun observeOnStart(owner: LifecycleOwner) {}
    open fun observe(lifecycleOwner: LifecycleOwner) {}
    open fun onOwnerStart(owner: LifecycleOwner) {}
    open fun restoreAgreement(ownerClass: LifecycleOwner) {}
    open fun fetchContracts(owner: LifecycleOwner) {}

    override fun p(owner: LifecycleOwner) {
        // Calls these ten hooks in this fixed order with the same owner, so a subclass overriding
        // several sees bind first and fetchContracts last; restoreAgreement is not among them.
        bind(owner); bindLifecycle(owner); startLoad(owner); onViewReady(owner); setup(owner)
        onLifecycle(owner); observeOnStart(owner); observe(owner); onOwnerStart(owner); fetchContracts(owner)
    }

    /**
     * restoreAgreement runs only from n, never from p.
     */
    override fun n(owner: LifecycleOwner) = restoreAgreement(owner)
    /**
     * Adds a subscription to the inherited disposables collection.
     */
    fun track(disposable: io.reactivex.rxjava3.disposables.Disposable) { disposables.add(disposable) }
    open fun g(owner: LifecycleOwner) {}
    open fun c(owner: LifecycleOwner) {}
    open fun onAttach(owner: LifecycleOwner) {}
    /**
     * onAttach runs before g on every create.
     */
    override fun onCreate(owner: LifecycleOwner) { onAttach(owner); g(owner) }
    /**
     * The base resume handling runs first, then c.
     */
    override fun onResume(owner: LifecycleOwner) { super.onResume(owner); c(owner) }
    open fun unbindLifecycle(owner: LifecycleOwner) {}
    /**
     * The base stop handling runs before unbindLifecycle.
     */
    override fun onStop(owner: LifecycleOwner) { super.onStop(owner); unbindLifecycle(owner) }
}
