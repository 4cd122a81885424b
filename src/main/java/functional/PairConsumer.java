package functional;

public interface PairConsumer extends io.reactivex.rxjava3.functions.BiConsumer<Object, Object> {
    /**
     * Takes two untyped values, so types are checked only by casts.
     */
    @Override
    void accept(Object first, Object second);
}
