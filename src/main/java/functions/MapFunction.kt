package functions

typealias MapFunction<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
