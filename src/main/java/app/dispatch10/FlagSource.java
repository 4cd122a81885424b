package app.dispatch10;

/** A source of one analytics flag's value; implementers answer through get, getFlag or resolveValue. */
public interface FlagSource {
    default Object get() {
        return null;
    }

    default Object getFlag() {
        return get();
    }

    default Object resolveValue() {
        return get();
    }
}
