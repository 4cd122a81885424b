/*
 * Bridges a view's clicks to an observer: each click emits Unit unless the disposable is already
 * disposed, and disposal removes the click listener. The kind value only records which constructor
 * was used, and both kinds behave the same.
 */
package app.ui.observable

import android.view.View
import io.reactivex.rxjava3.core.Observer
import app.rx.disposable.MainThreadDisposable
import com.google.android.material.card.MaterialCardView

class ViewClickDisposable private constructor(private val kind: Int, private val view: View, private val observer: Observer<in Any>) : MainThreadDisposable(), View.OnClickListener {
    constructor(view: View, observer: Observer<in Any>) : this(0, view, observer)

    constructor(view: MaterialCardView, observer: Observer<in Any>) : this(1, view, observer)

    override fun onDispose() {
        when (kind) {
            0 -> view.setOnClickListener(null)
            else -> (view as MaterialCardView).setOnClickListener(null)
        }
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The disposed check stops clicks that arrive after disposal from reaching the
                // observer.
                if (!disposed.get()) {
                    observer.onNext(Unit)
                }
            }
            else -> {
                if (!disposed.get()) {
                    observer.onNext(Unit)
                }
            }
        }
    }
}
