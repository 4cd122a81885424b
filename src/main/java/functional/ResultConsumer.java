package functional;

public interface ResultConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    /**
     * Takes an untyped value, so types are checked only by casts.
     */
    @Override
    void accept(Object value);
}
