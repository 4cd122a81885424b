package rxextra

typealias TimedValue<T> = io.reactivex.rxjava3.schedulers.Timed<T>
