package operators

typealias FilteredObservable<T> = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<T>
