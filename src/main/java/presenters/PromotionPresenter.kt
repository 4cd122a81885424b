/*
 * A contract for presenters that expose a screen and a shared disposable container.
 */
package presenters

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface PromotionPresenter {
    val screen: Any?
    val disposables: CompositeDisposable
}
