/*
 * An RxJava Consumer of untyped values whose accept declares no checked exceptions.
 */
package functional;

public interface ItemConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
