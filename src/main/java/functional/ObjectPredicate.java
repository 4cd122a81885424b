package functional;

public interface ObjectPredicate extends io.reactivex.rxjava3.functions.Predicate<Object> {
    /**
     * Tests an untyped value, so types are checked only by casts.
     */
    @Override
    boolean test(Object value);
}
