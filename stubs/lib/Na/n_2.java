// The shrunk build's name (Na.n_2) for RxJava 3's Function.
package Na;

public interface n_2<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
