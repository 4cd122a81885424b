package reactive

typealias CompletionEmitter = io.reactivex.rxjava3.core.CompletableEmitter
