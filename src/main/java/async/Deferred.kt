package async

typealias Deferred<T> = reactive.DeferredTask<T>
