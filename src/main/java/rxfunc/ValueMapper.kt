package rxfunc

typealias ValueMapper<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
