/*
 * An RxJava BiFunction over two untyped values whose apply declares no checked exceptions.
 */
package functional;

public interface PairFunction extends io.reactivex.rxjava3.functions.BiFunction<Object, Object, Object> {
    @Override
    Object apply(Object first, Object second);
}
