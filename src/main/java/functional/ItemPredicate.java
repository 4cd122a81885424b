/*
 * An RxJava Predicate over untyped values whose test declares no checked exceptions.
 */
package functional;

public interface ItemPredicate extends io.reactivex.rxjava3.functions.Predicate<Object> {
    @Override
    boolean test(Object value);
}
