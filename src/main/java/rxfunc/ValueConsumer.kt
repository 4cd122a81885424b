package rxfunc

typealias ValueConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
