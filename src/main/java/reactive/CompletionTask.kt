package reactive

typealias CompletionTask = io.reactivex.rxjava3.core.Completable
