/*
 * An RxJava Function between untyped values whose apply declares no checked exceptions.
 */
package functional;

public interface ItemFunction extends io.reactivex.rxjava3.functions.Function<Object, Object> {
    @Override
    Object apply(Object value);
}
