package reactive

typealias ResultBiConsumer<T, U> = io.reactivex.rxjava3.functions.BiConsumer<T, U>
