package rxview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.core.Observable

/** Pull-to-refresh gestures of a SwipeRefreshLayout as an observable; disposing removes the listener. */
object RefreshEvents {
    fun refreshes(view: SwipeRefreshLayout): Observable<Unit> = Observable.create { emitter ->
        view.setOnRefreshListener { emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnRefreshListener(null) }
    }
}
