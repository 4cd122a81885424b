package we

import io.reactivex.rxjava3.disposables.Disposable

/** A presenter's list of running requests. */
class DisposableList : ArrayList<Disposable>()
